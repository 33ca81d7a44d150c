package com.evberex.app.base.network.response;

import com.evberex.app.common.bean.RealVehicleInfo;

/**
 * 查询真车车主位置信息详情
 */
public class RealVehicleDetailInfoResponse {
    /**
     * 真实车主车辆信息对象
     */
    public RealVehicleInfo realVehicleInfo;
}
