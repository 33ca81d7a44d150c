// Stand-in for AMap's route planning (a server): a driving route is the straight legs from the start through the passed-by points to the end.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final List<LatLonPoint> passedBy;

        /** Straight legs take no driving mode, avoided areas or roads into account. */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            passedBy = passedByPoints == null ? Collections.<LatLonPoint>emptyList() : passedByPoints;
        }
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread: code 1000, or null and an error code without start and end. */
    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final DriveRouteResult result = drive(query);
        main.post(() -> {
            if (listener != null) {
                listener.onDriveRouteSearched(result, result == null ? AMapException.INVALID_PARAMS : 1000);
            }
        });
    }

    private static DriveRouteResult drive(DriveRouteQuery q) {
        if (q == null || q.fromAndTo == null || q.fromAndTo.from == null || q.fromAndTo.to == null) {
            return null;
        }
        List<LatLonPoint> stops = new ArrayList<>();
        stops.add(q.fromAndTo.from);
        stops.addAll(q.passedBy);
        stops.add(q.fromAndTo.to);
        List<DriveStep> steps = new ArrayList<>();
        for (int i = 1; i < stops.size(); i++) {
            steps.add(new DriveStep(Arrays.asList(stops.get(i - 1), stops.get(i))));
        }
        // Always one path of straight two-point steps, so k passed-by points give k+1 steps;
        // AMap's server returns steps that follow the roads and may return several paths.
        return new DriveRouteResult(Collections.singletonList(new DrivePath(steps)), q.fromAndTo.from, q.fromAndTo.to);
    }
}
