/*
 * Product bundle OrderProductActivity receives as its "product" extra; ordering reads product and
 * the first productSkus entry.
 */
package com.evberex.app.shop.bean;

import java.io.Serializable;
import java.util.List;

public class ProductInfo  implements Serializable {
        public ProductItemInfo product;
        public List<ProductCarouselInfo> productCarousels;
        public ProductDetailInfo productDetail;
        public List<ProductSkuInfo> productSkus;
    }
