/*
 * Serializable holder that groups, for one driver's details, the order master record, vehicle base
 * data, real-time location, driver info and vehicle master info, all as public fields.
 */
package com.evberex.app.manager.bean;

import com.evberex.app.common.bean.OrderMasterInfo;
import com.evberex.app.common.bean.UserDriverInfo;
import com.evberex.app.common.bean.VehicleBaseDTO;
import com.evberex.app.common.bean.VehicleMasterInfo;
import com.evberex.app.common.bean.YMRemoteRealLocationDTO;

import java.io.Serializable;

/**
 * 司机详情
 */
public class DriverInfo implements Serializable {


    public OrderMasterInfo orderMaster;//	约车单主表信息
    public VehicleBaseDTO vehicleBaseDTO;// 车辆基本信息
    public YMRemoteRealLocationDTO realLocationDTO;// 车辆实时地理位置
    public UserDriverInfo userDriver;//	司机信息
    public VehicleMasterInfo vehicleMaster;//	车辆信息

}
