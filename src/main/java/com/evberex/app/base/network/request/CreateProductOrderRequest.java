/*
 * Mutable bean for a product purchase: recipient contact and address parts, an order remark and a
 * list of SKU ids. Setters store values as given and getters return them. Nothing checks the
 * mobile format, that the address parts agree, or that the list is non-empty.
 */
package com.evberex.app.base.network.request;

import java.util.List;

public class CreateProductOrderRequest {
    /**
     * 备注
     */
    private String order_remark;
    /**
     * 收件地址
     */
    private String receipt_address;
    /**
     * 收件区县
     */
    private String receipt_area;
    /**
     * 收件城市
     */
    private String receipt_city;
    /**
     * 收件手机号码
     */
    private String receipt_mobile;
    /**
     * 收件人名称
     */
    private String receipt_name;
    /**
     * 收件省份
     */
    private String receipt_province;
    /**
     * 商品SKU-IDs
     */
    private List<Integer> product_sku_ids;

    public String getOrder_remark() {
        return order_remark;
    }

    public void setOrder_remark(String order_remark) {
        this.order_remark = order_remark;
    }

    public String getReceipt_address() {
        return receipt_address;
    }

    public void setReceipt_address(String receipt_address) {
        this.receipt_address = receipt_address;
    }

    public String getReceipt_area() {
        return receipt_area;
    }

    public void setReceipt_area(String receipt_area) {
        this.receipt_area = receipt_area;
    }

    public String getReceipt_city() {
        return receipt_city;
    }

    public void setReceipt_city(String receipt_city) {
        this.receipt_city = receipt_city;
    }

    /**
     * The mobile number is held as a String, keeping any leading zeros or plus sign as given.
     */
    public String getReceipt_mobile() {
        return receipt_mobile;
    }

    public void setReceipt_mobile(String receipt_mobile) {
        this.receipt_mobile = receipt_mobile;
    }

    public String getReceipt_name() {
        return receipt_name;
    }

    public void setReceipt_name(String receipt_name) {
        this.receipt_name = receipt_name;
    }

    public String getReceipt_province() {
        return receipt_province;
    }

    public void setReceipt_province(String receipt_province) {
        this.receipt_province = receipt_province;
    }

    /**
     * Returns the stored list object itself, so a caller that adds to or removes from it changes
     * this request's contents.
     */
    public List<Integer> getProduct_sku_ids() {
        return product_sku_ids;
    }

    /**
     * Stores the reference, not a copy, so later changes to the caller's list appear in this
     * request. Passing null leaves the field null.
     */
    public void setProduct_sku_ids(List<Integer> product_sku_ids) {
        this.product_sku_ids = product_sku_ids;
    }
}
