package com.evberex.app.base.network.response;

import com.evberex.app.shop.bean.ProductInfo;

import java.io.Serializable;

/**
 * 查询商品详情   response
 */
public class GetProductInfoResponse implements Serializable {

    /**
     * 商品信息对象
     */
    public ProductInfo product;

}
