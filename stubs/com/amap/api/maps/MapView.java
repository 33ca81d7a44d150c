// Stand-in for AMap's MapView (a native renderer): a plain view drawing the overlays flat; taps click markers, drags move the camera.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private static final String CAMERA = "amap.camera";
    private final AMap map = new AMap(this);
    private final int touchSlop;
    private float lastX, lastY;
    private boolean dragged, paused;
    private View infoWindow;
    Marker infoMarker;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        setBackgroundColor(0xFFF2EFE9);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] c = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(CAMERA);
        if (c != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(c[0], c[1]), (float) c[2]));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition p = map.getCameraPosition();
        outState.putDoubleArray(CAMERA, new double[]{p.target.latitude, p.target.longitude, p.zoom});
    }

    public void onResume() {
        paused = false;
        invalidate();
    }

    public void onPause() {
        paused = true;
    }

    public void onDestroy() {
        map.destroy();
    }

    int mapWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    int mapHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    void showInfoWindow(Marker marker, View window) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoMarker = marker;
        infoWindow = window;
        if (window != null) {
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** The info window stands just above its marker's point. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null) {
            Point at = map.getProjection().toScreenLocation(infoMarker.getPosition());
            int w = infoWindow.getMeasuredWidth(), h = infoWindow.getMeasuredHeight();
            infoWindow.layout(at.x - w / 2, at.y - h, at.x - w / 2 + w, at.y);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paused) {
            return;
        }
        Projection p = map.getProjection();
        for (Object o : map.overlays) {
            if (o instanceof com.amap.api.maps.model.Circle) {
                ((com.amap.api.maps.model.Circle) o).draw(canvas, p);
            } else if (o instanceof com.amap.api.maps.model.Polyline) {
                ((com.amap.api.maps.model.Polyline) o).draw(canvas, p);
            }
        }
        Location me = map.myLocation;
        if (me != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFF1E88E5);
            Point at = p.toScreenLocation(new LatLng(me.getLatitude(), me.getLongitude()));
            canvas.drawCircle(at.x, at.y, 12, paint);
        }
        for (Object o : map.overlays) {
            if (o instanceof Marker) {
                ((Marker) o).draw(canvas, p);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Handles one finger only, where a drag pans and a tap clicks; AMap's pinch and double-tap
        // zoom, rotation and fling gestures are not handled here.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - lastX, dy = e.getY() - lastY;
                if (dragged || Math.hypot(dx, dy) > touchSlop) {
                    dragged = true;
                    lastX = e.getX();
                    lastY = e.getY();
                    map.pan(dx, dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    map.panFinished();
                } else {
                    map.tap(e.getX(), e.getY());
                }
                return true;
            default:
                return super.onTouchEvent(e);
        }
    }
}
