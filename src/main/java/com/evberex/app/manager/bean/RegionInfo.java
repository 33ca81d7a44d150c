/*
 * Serializable node of a region tree: a code, a name, a lat/lon point and child regions of the
 * same type. A whole hierarchy can therefore be nested in one object and passed around as a single
 * value.
 */
package com.evberex.app.manager.bean;

import java.io.Serializable;
import java.util.List;

public class RegionInfo implements Serializable {
    private String regionCode;
    private String regionName;
    private double lat;
    private double lon;
    /**
     * Null until setChildRegions is called, so code that walks the tree must handle a null list as
     * well as an empty one.
     */
    private List<RegionInfo> childRegions;

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public List<RegionInfo> getChildRegions() {
        return childRegions;
    }

    public void setChildRegions(List<RegionInfo> childRegions) {
        this.childRegions = childRegions;
    }
}
