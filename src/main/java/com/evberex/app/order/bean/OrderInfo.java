/*
 * Groups an order's master record with its driver and vehicle records into one Serializable
 * object, and turns the master record's numeric status into a short display label.
 */
package com.evberex.app.order.bean;

import com.evberex.app.common.bean.OrderMasterInfo;
import com.evberex.app.common.bean.UserDriverInfo;
import com.evberex.app.common.bean.VehicleMasterInfo;

import java.io.Serializable;

public class OrderInfo implements Serializable {
    public OrderMasterInfo orderMashter;
    public UserDriverInfo userDriver;
    public VehicleMasterInfo vehicleMaster;

    public static final int ORDER_STATUS_UNDELIVERY = 0; // 未配送
    public static final int ORDER_STATUS_ORDERED = 1; //已下单
    public static final int ORDER_STATUS_DELIVERYING = 2; //配送中
    public static final int ORDER_STATUS_DONE = 3; // 配送成功
    public static final int ORDER_STATUS_CANCEL = 4; // 已取消
    public static final int ORDER_STATUS_CLOSE = 5; // 已关闭

    /**
     * Matches the status code 0 to 5 against the constants below, so status 2 gives 运送中 and status
     * 3 gives 已完成. A null master record, or a code outside 0 to 5, falls through to the empty
     * string.
     */
    public String getStateFormat() {
        if (orderMashter != null) {
            int status = orderMashter.getOrderStatus();
            if (status == ORDER_STATUS_UNDELIVERY) {
                return "待派单";
            } else if (status == ORDER_STATUS_ORDERED) {
                return "已派单";
            } else if (status == ORDER_STATUS_DELIVERYING) {
                return "运送中";
            } else if (status == ORDER_STATUS_DONE) {
                return "已完成";
            } else if (status == ORDER_STATUS_CANCEL) {
                return "已取消";
            } else if (status == ORDER_STATUS_CLOSE) {
                return "已关闭";
            }
        }
        return "";
    }
}
