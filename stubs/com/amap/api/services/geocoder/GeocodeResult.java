// Stand-in for AMap search's GeocodeResult: forward geocoding is never asked of the local search, so it carries nothing.
package com.amap.api.services.geocoder;

public class GeocodeResult {
    private GeocodeResult() {
    }
}
