// Stand-in for the AMap search SDK (stubs/com/amap, answers from stubs/amap-data.txt): POI search by keyword, category,
// city and centre + radius, answered on the main thread with code 1000. Pages count from 1.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.standin.StandIn;

public class PoiSearchV2 {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResultV2 result, int rCode);

        void onPoiItemSearched(PoiItemV2 item, int rCode);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 10;
        private int pageNum = 1;
        private boolean distanceSort = true;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() { return queryString; }

        public String getCategory() { return category; }

        public String getCity() { return city; }

        public int getPageSize() { return pageSize; }

        public void setPageSize(int pageSize) { this.pageSize = pageSize; }

        public int getPageNum() { return pageNum; }

        public void setPageNum(int pageNum) { this.pageNum = pageNum; }

        public boolean isDistanceSort() { return distanceSort; }

        public void setDistanceSort(boolean distanceSort) { this.distanceSort = distanceSort; }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;
        private final boolean distanceSort;

        /**
         * Only circles here; the SDK's SearchBound also takes a rectangle or polygon.
         */
        public SearchBound(LatLonPoint center, int radiusInMeters) { this(center, radiusInMeters, true); }

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.range = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }

        public LatLonPoint getCenter() { return center; }

        public int getRange() { return range; }

        public boolean isDistanceSort() { return distanceSort; }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearchV2(Context context, Query query) { this.query = query; }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }

    public SearchBound getBound() { return bound; }

    public void setBound(SearchBound bound) { this.bound = bound; }

    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        new Handler(Looper.getMainLooper()).post(() -> {
            // Always 1000 here; the SDK reports failed searches with other codes.
            if (listener != null) listener.onPoiSearched(StandIn.searchPoi(q, b), StandIn.OK);
        });
    }
}
