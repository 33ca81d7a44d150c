// Stand-in for AMap's Circle: a circle on the map, radius in metres.
package com.amap.api.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;

public final class Circle {
    private static final double METRES_PER_DEGREE = 111195;
    private final AMap map;
    private final int strokeColor, fillColor;
    private final float strokeWidth;
    private LatLng center;
    private double radius;

    /** Made by AMap.addCircle. */
    public Circle(CircleOptions o, AMap map) {
        this.map = map;
        center = o.center;
        radius = o.radius;
        strokeColor = o.strokeColor;
        fillColor = o.fillColor;
        strokeWidth = o.strokeWidth;
    }

    public void setCenter(LatLng center) {
        this.center = center;
        map.redraw();
    }

    public void setRadius(double radius) {
        this.radius = radius;
        map.redraw();
    }

    public void remove() {
        map.removeOverlay(this);
    }

    public void draw(Canvas canvas, Projection p) {
        Point c = p.toScreenLocation(center);
        float r = Math.abs(c.y - p.toScreenLocation(new LatLng(center.latitude + radius / METRES_PER_DEGREE, center.longitude)).y);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(fillColor);
        canvas.drawCircle(c.x, c.y, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        canvas.drawCircle(c.x, c.y, r, paint);
    }
}
