// Stand-in for AMap's place search (a server): finds the keyword itself, at a spot near amap.location fixed by the keyword.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;

import java.util.ArrayList;

public class PoiSearch {
    /** Places are spread over about this many degrees around the machine's position. */
    private static final double SPREAD = 0.1;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword;
        private int pageSize = 20, pageNum = 1;

        /** The local search has no categories or cities to narrow by. */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** The result reaches the listener on the main thread with code 1000; the one place is on page 1. */
    public void searchPOIAsyn() {
        final ArrayList<PoiItem> pois = new ArrayList<>();
        if (query.pageNum == 1 && query.pageSize > 0 && query.keyword != null && !query.keyword.trim().isEmpty()) {
            String[] here = System.getProperty(AMapLocationClient.POSITION, AMapLocationClient.HOME).split(",");
            int h = query.keyword.hashCode();
            LatLonPoint p = new LatLonPoint(Double.parseDouble(here[0].trim()) + ((h & 0xFFFF) / 65535.0 - 0.5) * SPREAD,
                    Double.parseDouble(here[1].trim()) + ((h >>> 16) / 65535.0 - 0.5) * SPREAD);
            pois.add(new PoiItem(p, query.keyword, new RegeocodeAddress(p).getFormatAddress()));
        }
        main.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(pois), 1000);
            }
        });
    }
}
