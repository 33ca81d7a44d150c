/*
 * Response holding one historical vehicle record in a single public field.
 */
package com.evberex.app.base.network.response;

import com.evberex.app.manager.bean.HistoryVehicleInfo;

public class HistoryVehicleInfoResponse {

   public HistoryVehicleInfo historyVehicleInfo;

}
