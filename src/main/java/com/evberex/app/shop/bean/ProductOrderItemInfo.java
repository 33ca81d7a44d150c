/*
 * Plain serializable record for one line of an order: ids, a price, an integral amount, a creation
 * time and product display strings. Getters and setters pass values through with no validation or
 * conversion.
 */
package com.evberex.app.shop.bean;

import java.io.Serializable;

public class ProductOrderItemInfo implements Serializable {
    private int orderItemId;
    private int productSkuId;
    /**
     * Typed as Object, so whatever type the price arrives as is kept; callers must check it before
     * doing arithmetic or formatting.
     */
    private Object itemPrice;
    private int itemIntegral;
    private String createTime;
    /**
     * A numeric link value only; this class holds no reference to a master object.
     */
    private int orderMasterId;
    /**
     * Image, name and price unit are stored on the item as strings; nothing here looks them up
     * from productSkuId.
     */
    private String productImg;
    private String productName;
    private String productDisplayPriceUnit;

    public int getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(int orderItemId) {
        this.orderItemId = orderItemId;
    }

    public int getProductSkuId() {
        return productSkuId;
    }

    public void setProductSkuId(int productSkuId) {
        this.productSkuId = productSkuId;
    }

    public Object getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(Object itemPrice) {
        this.itemPrice = itemPrice;
    }

    public int getItemIntegral() {
        return itemIntegral;
    }

    public void setItemIntegral(int itemIntegral) {
        this.itemIntegral = itemIntegral;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getOrderMasterId() {
        return orderMasterId;
    }

    public void setOrderMasterId(int orderMasterId) {
        this.orderMasterId = orderMasterId;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDisplayPriceUnit() {
        return productDisplayPriceUnit;
    }

    public void setProductDisplayPriceUnit(String productDisplayPriceUnit) {
        this.productDisplayPriceUnit = productDisplayPriceUnit;
    }
}
