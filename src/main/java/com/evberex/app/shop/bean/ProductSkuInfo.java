package com.evberex.app.shop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One orderable SKU of a product with the property values that define it.
 */
public class ProductSkuInfo implements Serializable {
    private int productSkuId;
    private List<ProductPropertySkuInfo> productPropertySkus;

    public int getProductSkuId() {
        return productSkuId;
    }

    public List<ProductPropertySkuInfo> getProductPropertySkus() {
        return productPropertySkus;
    }
}
