// Stand-in for the AMap search SDK (stubs/com/amap, answers from stubs/amap-data.txt): one page of bus stations.
package com.amap.api.services.busline;

import java.util.ArrayList;

public class BusStationResult {
    private final BusStationQuery query;
    private final int pageCount;
    private final ArrayList<BusStationItem> busStations;

    public BusStationResult(BusStationQuery query, int pageCount, ArrayList<BusStationItem> busStations) {
        this.query = query;
        this.pageCount = pageCount;
        this.busStations = busStations;
    }

    public BusStationQuery getQuery() { return query; }

    public int getPageCount() { return pageCount; }

    public ArrayList<BusStationItem> getBusStations() { return busStations; }
}
