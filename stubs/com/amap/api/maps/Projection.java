// Stand-in for AMap's Projection: turns map-view pixels into coordinates and back (Web Mercator, no tilt or rotation).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
    static final double TILE = 256;
    private final LatLng target;
    private final double scale;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        target = camera.target;
        scale = TILE * Math.pow(2, camera.zoom);
        this.width = width;
        this.height = height;
    }

    /** The point is in the map view's pixels; its centre (width / 2, height / 2) is the camera target. */
    public LatLng fromScreenLocation(Point p) {
        int dx = p.x - width / 2, dy = p.y - height / 2;
        return new LatLng(dy == 0 ? target.latitude : lat(y(target.latitude) + dy / scale),
                dx == 0 ? target.longitude : lon(x(target.longitude) + dx / scale));
    }

    public Point toScreenLocation(LatLng l) {
        return new Point((int) Math.round((x(l.longitude) - x(target.longitude)) * scale) + width / 2,
                (int) Math.round((y(l.latitude) - y(target.latitude)) * scale) + height / 2);
    }

    /** World coordinates: x and y run 0..1, y from the top edge. */
    static double x(double lon) {
        return (lon + 180) / 360;
    }

    static double y(double lat) {
        double s = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double lon(double x) {
        return x * 360 - 180;
    }

    static double lat(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2);
    }
}
