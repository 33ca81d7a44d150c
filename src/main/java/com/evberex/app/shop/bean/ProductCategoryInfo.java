package com.evberex.app.shop.bean;

import java.io.Serializable;

/**
 * A product category, shown as a header row on the shop home.
 */
public class ProductCategoryInfo implements Serializable {
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }
}
