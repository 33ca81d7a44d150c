/*
 * Plain serializable record of a property entry: a propertyValueSkuId, the key and value ids with
 * their matching strings, a sequence number and a creation time; accessors store and return values
 * unchanged.
 */
package com.evberex.app.shop.bean;

import java.io.Serializable;

public class ProductPropertySkuInfo implements Serializable {
    private int propertyValueSkuId;
    private String createTime;
    /**
     * The ids and the propertyKey and propertyValue strings are set independently, so nothing here
     * keeps them consistent with each other.
     */
    private int propertyKeyId;
    private int propertyValueId;
    /**
     * Held as given; this class does not order entries by it.
     */
    private int propertySequence;
    private String propertyKey;
    private String propertyValue;

    public int getPropertyValueSkuId() {
        return propertyValueSkuId;
    }

    public void setPropertyValueSkuId(int propertyValueSkuId) {
        this.propertyValueSkuId = propertyValueSkuId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getPropertyKeyId() {
        return propertyKeyId;
    }

    public void setPropertyKeyId(int propertyKeyId) {
        this.propertyKeyId = propertyKeyId;
    }

    public int getPropertyValueId() {
        return propertyValueId;
    }

    public void setPropertyValueId(int propertyValueId) {
        this.propertyValueId = propertyValueId;
    }

    public int getPropertySequence() {
        return propertySequence;
    }

    public void setPropertySequence(int propertySequence) {
        this.propertySequence = propertySequence;
    }

    public String getPropertyKey() {
        return propertyKey;
    }

    public void setPropertyKey(String propertyKey) {
        this.propertyKey = propertyKey;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
