/*
 * Response wrapping one vehicle statistical state object in a single public field.
 */
package com.evberex.app.base.network.response;

import com.evberex.app.manager.bean.VehicleStatisticalStateDTO;

public class VehicleStatisticalStateResponse {
    /**
     * 车辆统计状态对象
     */
    public VehicleStatisticalStateDTO vehicleStatisticalState;
}
