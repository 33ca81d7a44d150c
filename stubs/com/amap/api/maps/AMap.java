// Stand-in for AMap's map (a native renderer): keeps camera, overlays and listeners, and calls them as the map does.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    private static final float MIN_ZOOM = 3, MAX_ZOOM = 20;
    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    /** Markers, circles and polylines, in the order added. */
    final List<Object> overlays = new ArrayList<>();
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    private OnCameraChangeListener cameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    Location myLocation;
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);

    AMap(MapView view) {
        this.view = view;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.mapWidth(), view.mapHeight());
    }

    public void setLocationSource(LocationSource source) {
        boolean enabled = myLocationEnabled;
        setMyLocationEnabled(false);
        locationSource = source;
        setMyLocationEnabled(enabled);
    }

    /** Activates the location source at once, or deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(location -> {
                myLocation = location;
                redraw();
            });
        } else {
            locationSource.deactivate();
            myLocation = null;
        }
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds == null) {
            moveTo(update.target, update.zoom, true);
        } else if (update.bounds.southwest != null) {
            fit(update.bounds, update.padding);
        }
    }

    /** Nothing to animate on a plain map: it moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    private void fit(LatLngBounds b, int padding) {
        double x1 = Projection.x(b.southwest.longitude), x2 = Projection.x(b.northeast.longitude);
        double y1 = Projection.y(b.northeast.latitude), y2 = Projection.y(b.southwest.latitude);
        double w = Math.max(1, view.mapWidth() - 2 * padding), h = Math.max(1, view.mapHeight() - 2 * padding);
        double zoom = Math.log(Math.min(w / ((x2 - x1) * Projection.TILE), h / ((y2 - y1) * Projection.TILE))) / Math.log(2);
        moveTo(new LatLng(Projection.lat((y1 + y2) / 2), Projection.lon((x1 + x2) / 2)), (float) zoom, true);
    }

    private void moveTo(LatLng target, float zoom, boolean finish) {
        CameraPosition p = new CameraPosition(target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
        if (p.equals(camera)) {
            return;
        }
        camera = p;
        view.requestLayout();
        redraw();
        notifyCamera(true, finish);
    }

    /** Listeners hear of a move after it is drawn, on the main thread. */
    private void notifyCamera(final boolean change, final boolean finish) {
        final OnCameraChangeListener l = cameraChangeListener;
        final CameraPosition p = camera;
        if (l != null) {
            main.post(() -> {
                if (change) {
                    l.onCameraChange(p);
                }
                if (finish) {
                    l.onCameraChangeFinish(p);
                }
            });
        }
    }

    void pan(float dx, float dy) {
        Projection p = getProjection();
        moveTo(p.fromScreenLocation(new android.graphics.Point(view.mapWidth() / 2 - Math.round(dx),
                view.mapHeight() / 2 - Math.round(dy))), camera.zoom, false);
    }

    void panFinished() {
        notifyCamera(false, true);
    }

    /** Unless a click listener takes the tapped marker, the map centres on it and shows its info window. */
    void tap(float x, float y) {
        Projection p = getProjection();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Object o = overlays.get(i);
            if (o instanceof Marker && ((Marker) o).contains(p, x, y)) {
                Marker m = (Marker) o;
                boolean taken = false;
                for (OnMarkerClickListener l : new ArrayList<>(markerClickListeners)) {
                    taken |= l.onMarkerClick(m);
                }
                if (!taken) {
                    m.showInfoWindow();
                    moveTo(m.getPosition(), camera.zoom, true);
                }
                return;
            }
        }
    }

    public void addOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListeners.add(listener);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public Marker addMarker(MarkerOptions options) {
        return add(new Marker(options, this));
    }

    public Circle addCircle(CircleOptions options) {
        return add(new Circle(options, this));
    }

    public Polyline addPolyline(PolylineOptions options) {
        return add(new Polyline(options, this));
    }

    private <T> T add(T overlay) {
        overlays.add(overlay);
        redraw();
        return overlay;
    }

    /** Removes every marker, circle and polyline. */
    public void clear() {
        overlays.clear();
        view.showInfoWindow(null, null);
        redraw();
    }

    /** For the overlays: takes one off the map. */
    public void removeOverlay(Object overlay) {
        overlays.remove(overlay);
        if (overlay == view.infoMarker) {
            view.showInfoWindow(null, null);
        }
        redraw();
    }

    /** For the overlays: the adapter's window, if it gives one, stands above the marker. */
    public void showInfoWindow(Marker marker) {
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        view.showInfoWindow(marker, window);
    }

    /** For the overlays: draws the map again. */
    public void redraw() {
        view.postInvalidate();
    }

    void destroy() {
        setMyLocationEnabled(false);
        clear();
        main.removeCallbacksAndMessages(null);
    }
}
