// Stand-in for AMap's geocoding service (a server): reverse geocoding answers with an address text made from the coordinates.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        if (query == null || query.point == null) {
            throw new AMapException("no point to look up");
        }
        return new RegeocodeAddress(query.point);
    }

    /** Answers on the main thread: code 1000, or null and an error code. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        main.post(() -> {
            if (listener == null) {
                return;
            }
            try {
                listener.onRegeocodeSearched(new RegeocodeResult(getFromLocation(query)), 1000);
            } catch (AMapException e) {
                listener.onRegeocodeSearched(null, AMapException.INVALID_PARAMS);
            }
        });
    }
}
