package com.evberex.app.shop.bean;

import java.io.Serializable;

/**
 * The head record of a product order; times are kept as received.
 */
public class ProductOrderMasterInfo implements Serializable {
    private String orderNumber;
    private String orderStatusMessage;
    private String createTime;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderStatusMessage() {
        return orderStatusMessage;
    }

    public String getCreateTime() {
        return createTime;
    }
}
