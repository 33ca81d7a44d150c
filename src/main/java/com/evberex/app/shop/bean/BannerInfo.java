/*
 * Groups an AdInfo, an AdHttpInfo and a product; each field starts null.
 */
package com.evberex.app.shop.bean;

import java.io.Serializable;

public class BannerInfo implements Serializable {
    public AdInfo adInfo;
    public AdHttpInfo adHttpInfo;
    public ProductItemInfo product;
}
