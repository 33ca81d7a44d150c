// Stand-in for AMap's Marker: a point on the map with an icon and an object of the caller's.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;

public final class Marker {
    /** Tap size of a marker without icon. */
    private static final int BARE = 24;
    private final AMap map;
    private final Bitmap icon;
    private final float anchorU, anchorV;
    private LatLng position;
    private Object object;
    private float rotateAngle;

    /** Made by AMap.addMarker. */
    public Marker(MarkerOptions o, AMap map) {
        this.map = map;
        icon = o.icon == null ? null : o.icon.bitmap;
        anchorU = o.anchorU;
        anchorV = o.anchorV;
        position = o.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.redraw();
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        map.redraw();
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void remove() {
        map.removeOverlay(this);
    }

    public void destroy() {
        remove();
    }

    public boolean contains(Projection p, float x, float y) {
        Point at = p.toScreenLocation(position);
        int w = icon == null ? BARE : icon.getWidth(), h = icon == null ? BARE : icon.getHeight();
        float left = at.x - w * anchorU, top = at.y - h * anchorV;
        return x >= left && x <= left + w && y >= top && y <= top + h;
    }

    public void draw(Canvas canvas, Projection p) {
        Point at = p.toScreenLocation(position);
        canvas.save();
        canvas.rotate(-rotateAngle, at.x, at.y);
        // A marker without an icon draws nothing here, where AMap draws its default pin; it can
        // still be tapped in a 24-pixel box.
        if (icon != null) {
            canvas.drawBitmap(icon, at.x - icon.getWidth() * anchorU, at.y - icon.getHeight() * anchorV, null);
        }
        canvas.restore();
    }
}
