package com.evberex.app.manager;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** What the fleet-area tests share: a look at the map stand-in's overlays, a finger on the map, and calls to the backend as another device. */
final class FleetKit {
    private FleetKit() {
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The map's overlays of the type, in the order added. */
    static <T> List<T> overlays(AMap map, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Object o : FleetKit.<List<?>>field(map, "overlays")) {
            if (type.isInstance(o)) {
                out.add(type.cast(o));
            }
        }
        return out;
    }

    /** The markers that carry a vehicle. */
    static List<Marker> carMarkers(AMap map) {
        List<Marker> out = new ArrayList<>();
        for (Marker m : overlays(map, Marker.class)) {
            if (m.getObject() != null) {
                out.add(m);
            }
        }
        return out;
    }

    static Point onScreen(MapView view, LatLng at) {
        return view.getMap().getProjection().toScreenLocation(at);
    }

    /** A finger down and up on the map just above the point (a marker stands on it). */
    static void tap(MapView view, LatLng at) {
        Point p = onScreen(view, at);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 10, 0));
    }

    static void touch(View view, int action, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, view.getWidth() / 2f, y, 0));
    }

    /** POSTs JSON to the stand-in backend as another client would; returns the envelope's result. */
    static JsonObject api(int port, String token, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/karry_api/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) {
                c.setRequestProperty("Authorization", "Bearer " + token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            JsonObject env = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!env.get("status").getAsBoolean()) {
                throw new AssertionError(path + ": " + env);
            }
            return env.has("result") && env.get("result").isJsonObject() ? env.getAsJsonObject("result") : null;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
