/*
 * Serializable data holder for one order, with a getter and setter per field and no logic or
 * checks of its own. Values pass through unchanged, so a field never set stays 0 or null.
 */
package com.evberex.app.common.bean;

import java.io.Serializable;

public class OrderMasterInfo implements Serializable {
    /**
     * orderId is a primitive int, so a missing value reads as 0, while the string fields read as
     * null.
     */
    private int orderId;
    private String orderNumber;
    /**
     * The status is held twice, as the number orderStatus and the text orderStatusMessage; the
     * setters are independent, so nothing here keeps the two in step.
     */
    private int orderStatus;
    private String orderStatusMessage;
    private String orderStartAddress;
    private String orderEndAddress;
    private String orderGoodsType;
    /**
     * orderGoodsNumber is a string, not a number, so no arithmetic or range check applies to it
     * here.
     */
    private String orderGoodsNumber;
    /**
     * orderDeliveryTime keeps the raw string given to the setter; no date parsing or format check
     * happens in this class.
     */
    private String orderDeliveryTime;
    private String orderDesc;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusMessage() {
        return orderStatusMessage;
    }

    public void setOrderStatusMessage(String orderStatusMessage) {
        this.orderStatusMessage = orderStatusMessage;
    }

    public String getOrderStartAddress() {
        return orderStartAddress;
    }

    public void setOrderStartAddress(String orderStartAddress) {
        this.orderStartAddress = orderStartAddress;
    }

    public String getOrderEndAddress() {
        return orderEndAddress;
    }

    public void setOrderEndAddress(String orderEndAddress) {
        this.orderEndAddress = orderEndAddress;
    }

    public String getOrderGoodsType() {
        return orderGoodsType;
    }

    public void setOrderGoodsType(String orderGoodsType) {
        this.orderGoodsType = orderGoodsType;
    }

    public String getOrderGoodsNumber() {
        return orderGoodsNumber;
    }

    public void setOrderGoodsNumber(String orderGoodsNumber) {
        this.orderGoodsNumber = orderGoodsNumber;
    }

    public String getOrderDeliveryTime() {
        return orderDeliveryTime;
    }

    public void setOrderDeliveryTime(String orderDeliveryTime) {
        this.orderDeliveryTime = orderDeliveryTime;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }
}
