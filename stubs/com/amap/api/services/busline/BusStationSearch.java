// Stand-in for the AMap search SDK (stubs/com/amap, answers from stubs/amap-data.txt): bus stations whose name holds the
// keyword, in the query's city, with the lines through each (both ways), answered on the main thread
// with code 1000.
package com.amap.api.services.busline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.standin.StandIn;

public class BusStationSearch {
    public interface OnBusStationSearchListener {
        void onBusStationSearched(BusStationResult result, int rCode);
    }

    private BusStationQuery query;
    private OnBusStationSearchListener listener;

    public BusStationSearch(Context context, BusStationQuery query) { this.query = query; }

    public void setOnBusStationSearchListener(OnBusStationSearchListener listener) { this.listener = listener; }

    public BusStationQuery getQuery() { return query; }

    public void setQuery(BusStationQuery query) { this.query = query; }

    public void searchBusStationAsyn() {
        final BusStationQuery q = query;
        new Handler(Looper.getMainLooper()).post(() -> {
            // Always 1000 here, with no network; the SDK passes its error code when a search
            // fails.
            if (listener != null) listener.onBusStationSearched(StandIn.searchStations(q), StandIn.OK);
        });
    }
}
