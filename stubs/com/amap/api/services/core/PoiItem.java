// Stand-in for AMap search's PoiItem: a found place. The local search knows no districts, so the region fields are empty.
package com.amap.api.services.core;

public class PoiItem {
    private final LatLonPoint point;
    private final String title;
    private final String snippet;

    public PoiItem(LatLonPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getAdCode() {
        return "";
    }

    public String getAdName() {
        return "";
    }

    public String getCityName() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getProvinceName() {
        return "";
    }
}
