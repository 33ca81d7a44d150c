// Stand-in for AMap's AMapLocationListener: hears each location fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
