/*
 * Serializable bundle of an order, a driver, a vehicle, vehicle base data and a real-time
 * location, each a public field that may stay null.
 */
package com.evberex.app.common.bean;

import java.io.Serializable;

/*****************************************
 *
 * @describe 车辆实时数据
 *
 *****************************************/

public class RealVehicleInfo implements Serializable {
    public OrderMasterInfo orderMaster;
    public UserDriverInfo userDriver;
    public VehicleMasterInfo vehicleMaster;
    public VehicleBaseDTO vehicleBaseDTO;
    public YMRemoteRealLocationDTO realLocationDTO;
}
