/*
 * Serializable response carrying a list of orders in the orderInfos field.
 */
package com.evberex.app.base.network.response;

import com.evberex.app.order.bean.OrderInfo;

import java.io.Serializable;
import java.util.List;

public class QueryOrderListResponse implements Serializable {
    public List<OrderInfo> orderInfos;
}
