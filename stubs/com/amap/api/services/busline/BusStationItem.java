// Stand-in for the AMap search SDK (stubs/com/amap, answers from stubs/amap-data.txt): a bus station and its lines.
package com.amap.api.services.busline;

import com.amap.api.services.core.LatLonPoint;
import com.amap.standin.SerialParcelable;
import java.util.List;

/**
 * Only name, point and lines; the SDK's station also has id, city code and ad code.
 */
public class BusStationItem extends SerialParcelable {
    public static final Creator<BusStationItem> CREATOR = creator(BusStationItem.class);
    private final String busStationName;
    private final LatLonPoint latLonPoint;
    private final List<BusLineItem> busLineItems;

    public BusStationItem(String busStationName, LatLonPoint latLonPoint, List<BusLineItem> busLineItems) {
        this.busStationName = busStationName;
        this.latLonPoint = latLonPoint;
        this.busLineItems = busLineItems;
    }

    public String getBusStationName() { return busStationName; }

    public LatLonPoint getLatLonPoint() { return latLonPoint; }

    public List<BusLineItem> getBusLineItems() { return busLineItems; }
}
