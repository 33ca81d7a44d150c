/*
 * Mutable bean describing a freight order between a start point and an end point. It carries a
 * description, delivery time, goods data, a type code and coordinates, plus a per-endpoint
 * breakdown into province, city, district, township, neighborhood, building and codes. Every field
 * is set through its own setter and read back unchanged. No method computes, validates or links
 * fields, so the caller must keep each endpoint's address strings, region fields and coordinates
 * consistent.
 */
package com.evberex.app.base.network.request;

public class CreateOrderRequest {
    /**
     * Delivery time is held as a plain String with no date parsing or format rule, so its layout
     * is whatever the caller sets.
     */
    private String orderDeliveryTime;
    private String orderDesc;
    private String orderEndAddress;
    private String orderEndAddressPrecise;
    /**
     * Coordinates are primitive doubles defaulting to 0.0. An endpoint whose coordinates were
     * never set therefore reads as latitude 0, longitude 0 rather than as missing.
     */
    private double orderEndLatitude;
    private double orderEndLongitude;
    /**
     * Goods number is a String, not a numeric type, so a value such as "10" is passed as text and
     * never range-checked here.
     */
    private String orderGoodsNumber;
    private String orderGoodsType;
    private String orderStartAddress;
    private String orderStartAddressPrecise;
    private double orderStartLatitude;
    private double orderStartLongitude;
    /**
     * An unset order type reads as 0, the int default.
     */
    private int orderType;

    /**
     * This region block uses snake_case names while the fields above use camelCase. Accessor names
     * copy each field name, so calls must use the mixed form, for example getOrder_end_adcode next
     * to getOrderEndAddress.
     */
    private String order_end_adcode;
    private String order_end_building;
    private String order_end_city;
    private String order_end_city_code;
    private String order_end_district;
    private String order_end_neighborhood;
    private String order_end_province;
    private String order_end_township;
    /**
     * Start fields mirror the eight end fields one for one. Filling one side leaves the other side
     * at null.
     */
    private String order_start_adcode;
    private String order_start_building;
    private String order_start_city;
    private String order_start_city_code;
    private String order_start_district;
    private String order_start_neighborhood;
    private String order_start_province;
    private String order_start_township;

    /**
     * Each setter overwrites the previous value, so setting the same field twice keeps only the
     * last value.
     */
    public String getOrderDeliveryTime() {
        return orderDeliveryTime;
    }

    public void setOrderDeliveryTime(String orderDeliveryTime) {
        this.orderDeliveryTime = orderDeliveryTime;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public String getOrderEndAddress() {
        return orderEndAddress;
    }

    /**
     * orderEndAddress and orderEndAddressPrecise are two independent strings, and neither setter
     * derives or updates the other.
     */
    public void setOrderEndAddress(String orderEndAddress) {
        this.orderEndAddress = orderEndAddress;
    }

    public String getOrderEndAddressPrecise() {
        return orderEndAddressPrecise;
    }

    public void setOrderEndAddressPrecise(String orderEndAddressPrecise) {
        this.orderEndAddressPrecise = orderEndAddressPrecise;
    }

    /**
     * Coordinate getters return stored values only. Setters accept any double, so out-of-range
     * values such as 200 or NaN are kept as given.
     */
    public double getOrderEndLatitude() {
        return orderEndLatitude;
    }

    public void setOrderEndLatitude(double orderEndLatitude) {
        this.orderEndLatitude = orderEndLatitude;
    }

    public double getOrderEndLongitude() {
        return orderEndLongitude;
    }

    public void setOrderEndLongitude(double orderEndLongitude) {
        this.orderEndLongitude = orderEndLongitude;
    }

    public String getOrderGoodsNumber() {
        return orderGoodsNumber;
    }

    public void setOrderGoodsNumber(String orderGoodsNumber) {
        this.orderGoodsNumber = orderGoodsNumber;
    }

    public String getOrderGoodsType() {
        return orderGoodsType;
    }

    public void setOrderGoodsType(String orderGoodsType) {
        this.orderGoodsType = orderGoodsType;
    }

    public String getOrderStartAddress() {
        return orderStartAddress;
    }

    public void setOrderStartAddress(String orderStartAddress) {
        this.orderStartAddress = orderStartAddress;
    }

    public String getOrderStartAddressPrecise() {
        return orderStartAddressPrecise;
    }

    public void setOrderStartAddressPrecise(String orderStartAddressPrecise) {
        this.orderStartAddressPrecise = orderStartAddressPrecise;
    }

    public double getOrderStartLatitude() {
        return orderStartLatitude;
    }

    public void setOrderStartLatitude(double orderStartLatitude) {
        this.orderStartLatitude = orderStartLatitude;
    }

    public double getOrderStartLongitude() {
        return orderStartLongitude;
    }

    public void setOrderStartLongitude(double orderStartLongitude) {
        this.orderStartLongitude = orderStartLongitude;
    }

    /**
     * Returns the stored int directly; no mapping from the number to a named type exists here.
     */
    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * The region accessors below follow one pattern: each getter returns its field, which stays
     * null until the matching setter runs.
     */
    public String getOrder_end_adcode() {
        return order_end_adcode;
    }

    public void setOrder_end_adcode(String order_end_adcode) {
        this.order_end_adcode = order_end_adcode;
    }

    public String getOrder_end_building() {
        return order_end_building;
    }

    public void setOrder_end_building(String order_end_building) {
        this.order_end_building = order_end_building;
    }

    public String getOrder_end_city() {
        return order_end_city;
    }

    public void setOrder_end_city(String order_end_city) {
        this.order_end_city = order_end_city;
    }

    public String getOrder_end_city_code() {
        return order_end_city_code;
    }

    public void setOrder_end_city_code(String order_end_city_code) {
        this.order_end_city_code = order_end_city_code;
    }

    public String getOrder_end_district() {
        return order_end_district;
    }

    public void setOrder_end_district(String order_end_district) {
        this.order_end_district = order_end_district;
    }

    public String getOrder_end_neighborhood() {
        return order_end_neighborhood;
    }

    public void setOrder_end_neighborhood(String order_end_neighborhood) {
        this.order_end_neighborhood = order_end_neighborhood;
    }

    public String getOrder_end_province() {
        return order_end_province;
    }

    public void setOrder_end_province(String order_end_province) {
        this.order_end_province = order_end_province;
    }

    public String getOrder_end_township() {
        return order_end_township;
    }

    public void setOrder_end_township(String order_end_township) {
        this.order_end_township = order_end_township;
    }

    /**
     * Start region getters return null for any part never set, since this class assigns no
     * defaults.
     */
    public String getOrder_start_adcode() {
        return order_start_adcode;
    }

    public void setOrder_start_adcode(String order_start_adcode) {
        this.order_start_adcode = order_start_adcode;
    }

    public String getOrder_start_building() {
        return order_start_building;
    }

    public void setOrder_start_building(String order_start_building) {
        this.order_start_building = order_start_building;
    }

    public String getOrder_start_city() {
        return order_start_city;
    }

    public void setOrder_start_city(String order_start_city) {
        this.order_start_city = order_start_city;
    }

    public String getOrder_start_city_code() {
        return order_start_city_code;
    }

    public void setOrder_start_city_code(String order_start_city_code) {
        this.order_start_city_code = order_start_city_code;
    }

    public String getOrder_start_district() {
        return order_start_district;
    }

    public void setOrder_start_district(String order_start_district) {
        this.order_start_district = order_start_district;
    }

    public String getOrder_start_neighborhood() {
        return order_start_neighborhood;
    }

    public void setOrder_start_neighborhood(String order_start_neighborhood) {
        this.order_start_neighborhood = order_start_neighborhood;
    }

    public String getOrder_start_province() {
        return order_start_province;
    }

    public void setOrder_start_province(String order_start_province) {
        this.order_start_province = order_start_province;
    }

    public String getOrder_start_township() {
        return order_start_township;
    }

    public void setOrder_start_township(String order_start_township) {
        this.order_start_township = order_start_township;
    }
}
