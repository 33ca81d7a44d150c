// Stand-in for AMap's Polyline: a line through points on the map.
package com.amap.api.maps.model;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final AMap map;
    private final List<LatLng> points;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Made by AMap.addPolyline. */
    public Polyline(PolylineOptions o, AMap map) {
        this.map = map;
        points = new ArrayList<>(o.points);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(o.width);
        paint.setColor(o.color);
        if (o.dotted) {
            paint.setPathEffect(new DashPathEffect(new float[]{o.width * 2, o.width * 2}, 0));
        }
    }

    public void remove() {
        map.removeOverlay(this);
    }

    /**
     * AMap's Polyline has no public draw method and is drawn by the SDK; here straight Path
     * segments join the points.
     */
    public void draw(Canvas canvas, Projection p) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point at = p.toScreenLocation(points.get(i));
            if (i == 0) {
                path.moveTo(at.x, at.y);
            } else {
                path.lineTo(at.x, at.y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
