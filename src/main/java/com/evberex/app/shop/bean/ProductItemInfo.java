package com.evberex.app.shop.bean;

import java.io.Serializable;

/**
 * One product as listed on the shop home and shown on the detail and order screens; the price
 * keeps the text the server sends.
 */
public class ProductItemInfo implements Serializable {
    private int productId;
    private String productName;
    private String productCover;
    private String productDisplayPrice;
    private String productDisplayPriceUnit;
    /**
     * Client-only: the number of non-product rows (ad, category headers) before this product on
     * the shop home list.
     */
    private int frontNotProductCount;

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductCover() {
        return productCover;
    }

    public String getProductDisplayPrice() {
        return productDisplayPrice;
    }

    public String getProductDisplayPriceUnit() {
        return productDisplayPriceUnit;
    }

    public void setFrontNotProductCount(int frontNotProductCount) {
        this.frontNotProductCount = frontNotProductCount;
    }
}
