/*
 * Serializable holder for one fence: an id, a name, a radius, start and end times kept as text,
 * and a list of map points. Each setter stores its value as given, with no checks and no link
 * between the fields, so a fence may carry a radius, points, both or neither.
 */
package com.evberex.app.manager.bean;

import com.amap.api.maps.model.LatLng;
import java.io.Serializable;
import java.util.List;

public class FenceInfo implements Serializable {
    private String regionId;
    private String name;
    private double radius;
    private String startTime;
    private String endTime;
    private List<LatLng> points;

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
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

    /**
     * Returns the stored list itself, not a copy, and null until setPoints has been called.
     */
    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points;
    }
}
