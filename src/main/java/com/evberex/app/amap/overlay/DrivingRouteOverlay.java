/*
 * Builds map objects from a DrivePath and the given end points. addToMap draws one polyline
 * through the points of all steps in order. It then adds dot markers: one at the first point of
 * each step when node icons are on, one per through point, and one each for start and end. Every
 * object added is kept in mMarkers or mPolylines so that removeFromMap can take it off again.
 * zoomToSpan reads the same step points and does not depend on addToMap having run.
 */
package com.evberex.app.amap.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.evberex.app.amap.util.AMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a planned driving route on the map: the line along all steps, start and end markers, the
 * through points and (optionally) a marker where each step begins.
 */
public class DrivingRouteOverlay {
    /**
     * ARGB colours for the route line, the start dot, the end dot, and the dots shared by step
     * starts and through points.
     */
    private static final int ROUTE_COLOR = 0xFF3C80F7;
    private static final int START_COLOR = 0xFF2ED573;
    private static final int END_COLOR = 0xFFFF4757;
    private static final int NODE_COLOR = 0xFFFF9F43;
    private static final float ROUTE_WIDTH = 18f;
    /**
     * Padding passed to newLatLngBounds, keeping the outermost points away from the edge of the
     * map view.
     */
    private static final int SPAN_PADDING = 100;

    private final Context mContext;
    private final AMap mAMap;
    private final DrivePath mDrivePath;
    private final LatLonPoint mStartPoint;
    private final LatLonPoint mEndPoint;
    private final List<LatLonPoint> mThroughPoints;
    /**
     * Read only inside addToMap, so setNodeIconVisibility must be called before it to change what
     * is drawn.
     */
    private boolean mNodeIconVisible = true;
    /**
     * Every object added to the map; calling addToMap twice without removeFromMap adds a second
     * set, and both sets are tracked here.
     */
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
        mContext = context;
        mAMap = amap;
        mDrivePath = path;
        mStartPoint = start;
        mEndPoint = end;
        mThroughPoints = throughPoints;
    }

    public void setNodeIconVisibility(boolean visible) {
        mNodeIconVisible = visible;
    }

    /**
     * Traffic colours need traffic data that the path does not carry here, so the route is drawn
     * in one colour either way.
     */
    public void setIsColorfulline(boolean colorful) {
    }

    public void addToMap() {
        List<LatLng> routePoints = getRoutePoints();
        // A line needs at least two points; with one or none, only the markers are drawn.
        if (routePoints.size() > 1) {
            mPolylines.add(mAMap.addPolyline(new PolylineOptions().addAll(routePoints).width(ROUTE_WIDTH).color(ROUTE_COLOR)));
        }
        if (mNodeIconVisible) {
            for (DriveStep step : mDrivePath.getSteps()) {
                List<LatLonPoint> stepPoints = step.getPolyline();
                if (stepPoints != null && !stepPoints.isEmpty()) {
                    // Dot radii rise with importance: 8 dp for step starts, 10 for through points,
                    // 12 for start and end.
                    addPointMarker(AMapUtil.convertToLatLng(stepPoints.get(0)), NODE_COLOR, 8);
                }
            }
        }
        // convertArrList returns an empty list for null, so a null through-point list adds no
        // markers.
        for (LatLng point : AMapUtil.convertArrList(mThroughPoints)) {
            addPointMarker(point, NODE_COLOR, 10);
        }
        if (mStartPoint != null) {
            addPointMarker(AMapUtil.convertToLatLng(mStartPoint), START_COLOR, 12);
        }
        if (mEndPoint != null) {
            addPointMarker(AMapUtil.convertToLatLng(mEndPoint), END_COLOR, 12);
        }
    }

    /**
     * Removes everything addToMap put on the map; does nothing before the first addToMap.
     */
    public void removeFromMap() {
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
        for (Polyline polyline : mPolylines) {
            polyline.remove();
        }
        mPolylines.clear();
    }

    /**
     * Moves the camera so that the whole route and its end points are in view.
     */
    public void zoomToSpan() {
        // getRoutePoints builds a fresh list on each call, so appending the end points here
        // changes nothing the overlay holds.
        List<LatLng> points = getRoutePoints();
        if (mStartPoint != null) {
            points.add(AMapUtil.convertToLatLng(mStartPoint));
        }
        if (mEndPoint != null) {
            points.add(AMapUtil.convertToLatLng(mEndPoint));
        }
        // With no step points and no end points there is nothing to bound, and the camera stays
        // where it is.
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
    }

    private List<LatLng> getRoutePoints() {
        List<LatLng> points = new ArrayList<>();
        for (DriveStep step : mDrivePath.getSteps()) {
            // Step polylines are appended in step order; a null step polyline adds nothing,
            // because convertArrList returns an empty list.
            points.addAll(AMapUtil.convertArrList(step.getPolyline()));
        }
        return points;
    }

    private void addPointMarker(LatLng position, int color, int radiusDp) {
        // An anchor of 0.5, 0.5 centres the dot bitmap on the position.
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(position).anchor(0.5f, 0.5f).icon(dot(color, radiusDp))));
    }

    private BitmapDescriptor dot(int color, int radiusDp) {
        // Converts dp to px. For example, 12 dp at density 3 gives a radius of 36 and a 72 by 72
        // bitmap. It holds a white disc of radius 36 with a coloured disc of radius 25.2 on top,
        // leaving a white ring about 11 px wide.
        int radius = (int) (radiusDp * mContext.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFFFFFFF);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setColor(color);
        canvas.drawCircle(radius, radius, radius * 0.7f, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
