/*
 * Pairs one product category with a list of products, both public fields.
 */
package com.evberex.app.shop.bean;

import java.io.Serializable;
import java.util.List;

public class ShopHomeProduct implements Serializable {
    public ProductCategoryInfo productCategory;
    public List<ProductItemInfo> products;
}
