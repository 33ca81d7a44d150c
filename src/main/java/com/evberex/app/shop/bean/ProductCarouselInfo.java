package com.evberex.app.shop.bean;

import java.io.Serializable;

/**
 * One picture of a product's carousel; productCarousel is the image URL.
 */
public class ProductCarouselInfo implements Serializable {
    private String productCarousel;

    public String getProductCarousel() {
        return productCarousel;
    }
}
