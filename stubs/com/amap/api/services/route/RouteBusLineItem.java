// Stand-in for the AMap search SDK (stubs/com/amap, answers from stubs/amap-data.txt): a ride on one line, from the
// departure to the arrival station (passing passStationNum stations between; s, m).
package com.amap.api.services.route;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;

public class RouteBusLineItem extends BusLineItem {
    public static final Creator<RouteBusLineItem> CREATOR = creator(RouteBusLineItem.class);
    private final BusStationItem departureBusStation;
    private final BusStationItem arrivalBusStation;
    /**
     * A count only; the SDK's item also lists the stations passed.
     */
    private final int passStationNum;
    private final long duration;
    private final float distance;

    public RouteBusLineItem(BusStationItem departureBusStation, BusStationItem arrivalBusStation,
                            int passStationNum, long duration, float distance) {
        this.departureBusStation = departureBusStation;
        this.arrivalBusStation = arrivalBusStation;
        this.passStationNum = passStationNum;
        this.duration = duration;
        this.distance = distance;
    }

    public BusStationItem getDepartureBusStation() { return departureBusStation; }

    public BusStationItem getArrivalBusStation() { return arrivalBusStation; }

    public int getPassStationNum() { return passStationNum; }

    public long getDuration() { return duration; }

    public float getDistance() { return distance; }
}
