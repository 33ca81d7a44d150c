/*
 * Plain bean of seven fields; with Gson's reflective adapter, each one is written under its own
 * field name.
 */
package com.evberex.app.base.network.request;

public class FenceSetRequest {
    private String vin;
    private String name;
    /**
     * A double that defaults to 0.0 when unset; no range or unit is checked here.
     */
    private double radius;
    /**
     * The times are free text; any format must be agreed by caller and receiver, because nothing
     * here parses them.
     */
    private String startTime;
    private String endTime;
    /**
     * Coordinates are kept as strings, so the caller decides how many digits are sent.
     */
    private String latitude;
    private String longitude;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
