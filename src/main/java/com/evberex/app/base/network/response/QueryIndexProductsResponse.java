package com.evberex.app.base.network.response;

import com.evberex.app.shop.bean.ShopHomeProduct;

import java.util.List;

/**
 * 首页查询商品列表
 */
public class QueryIndexProductsResponse {
    /**
     * 商品对象
     */
    public List<ShopHomeProduct> products;
}
