// Stand-in for the AMap search SDK (stubs/com/amap, answers from stubs/amap-data.txt): bus routes between two points,
// computed over the data's lines (walk, ride, at most one transfer), answered on the main thread
// with code 1000. Mode 0 fastest, 1/2 fewest transfers, 3 least walking; others as 0.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.LatLonPoint;
import com.amap.standin.StandIn;

public class RouteSearch {
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() { return from; }

        public LatLonPoint getTo() { return to; }
    }

    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final String city;
        private final int nightFlag;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.city = city;
            this.nightFlag = nightFlag;
        }

        public FromAndTo getFromAndTo() { return fromAndTo; }

        public int getMode() { return mode; }

        public String getCity() { return city; }

        public int getNightFlag() { return nightFlag; }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {}

    public void setRouteSearchListener(OnRouteSearchListener listener) { this.listener = listener; }

    public void calculateBusRouteAsyn(final BusRouteQuery query) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Only bus routes are computed, always with code 1000 and no network; the SDK also
            // answers drive, walk and ride and reports failures with other codes.
            if (listener != null) listener.onBusRouteSearched(StandIn.searchBusRoute(query), StandIn.OK);
        });
    }
}
