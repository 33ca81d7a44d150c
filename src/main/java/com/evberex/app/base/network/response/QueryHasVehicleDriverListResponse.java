/*
 * Response carrying a list of driver records in the userDrivers field.
 */
package com.evberex.app.base.network.response;

import com.evberex.app.manager.bean.DriverInfo;

import java.util.List;

public class QueryHasVehicleDriverListResponse {

   public List<DriverInfo> userDrivers;

}
