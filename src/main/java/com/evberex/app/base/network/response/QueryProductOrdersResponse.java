/*
 * Response carrying a list of product orders in one public field.
 */
package com.evberex.app.base.network.response;

import com.evberex.app.shop.bean.ProductOrderInfo;

import java.util.List;

public class QueryProductOrdersResponse {
    public List<ProductOrderInfo> productOrders;
}
