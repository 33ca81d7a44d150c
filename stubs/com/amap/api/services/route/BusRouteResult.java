// Stand-in for AMap search's BusRouteResult: only driving routes are asked of the local search, so it carries nothing.
package com.amap.api.services.route;

public class BusRouteResult {
    private BusRouteResult() {
    }
}
