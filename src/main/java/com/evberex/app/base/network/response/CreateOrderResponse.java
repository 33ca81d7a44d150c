/*
 * Serializable response carrying the created order's master record in one public field.
 */
package com.evberex.app.base.network.response;

import com.evberex.app.common.bean.OrderMasterInfo;

import java.io.Serializable;

public class CreateOrderResponse implements Serializable {
    /**
     * 创建订单返回
     */
    public OrderMasterInfo orderInfo;
}
