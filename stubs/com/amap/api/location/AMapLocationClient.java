// Stand-in for AMap's location client (a device): fixes on the main thread at the asked interval from system property amap.location="lat,lon[,accuracy m]", by default the seeded fleet's city.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String POSITION = "amap.location";
    public static final String HOME = "31.272624,118.360762";
    private static final float ACCURACY = 30;
    private static final int BAD_POSITION = 1;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
            handler.postDelayed(this, option.getInterval());
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** The first fix comes at the next turn of the main looper, then one per interval. */
    public void startLocation() {
        handler.removeCallbacks(fix);
        handler.post(fix);
    }

    public void stopLocation() {
        handler.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation locate() {
        String value = System.getProperty(POSITION, HOME);
        String[] v = value.split(",");
        try {
            AMapLocation l = new AMapLocation("lbs", 0, "success");
            l.setLatitude(Double.parseDouble(v[0].trim()));
            l.setLongitude(Double.parseDouble(v[1].trim()));
            l.setAccuracy(v.length > 2 ? Float.parseFloat(v[2].trim()) : ACCURACY);
            l.setTime(System.currentTimeMillis());
            return l;
        } catch (RuntimeException e) {
            return new AMapLocation("lbs", BAD_POSITION, POSITION + " is not lat,lon: " + value);
        }
    }
}
