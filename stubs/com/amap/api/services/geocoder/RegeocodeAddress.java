// Stand-in for AMap search's RegeocodeAddress: the address text of a point, made from its coordinates.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class RegeocodeAddress {
    private final String formatAddress;

    public RegeocodeAddress(LatLonPoint p) {
        formatAddress = String.format(Locale.US, "%s%.6f° %s%.6f°", p.getLatitude() < 0 ? "南纬" : "北纬",
                Math.abs(p.getLatitude()), p.getLongitude() < 0 ? "西经" : "东经", Math.abs(p.getLongitude()));
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
