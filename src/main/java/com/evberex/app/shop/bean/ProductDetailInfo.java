package com.evberex.app.shop.bean;

import java.io.Serializable;

/**
 * The long detail picture of a product; productDetail is its image URL.
 */
public class ProductDetailInfo implements Serializable {
    private String productDetail;

    public String getProductDetail() {
        return productDetail;
    }
}
