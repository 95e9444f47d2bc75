// Stand-in for the AMap search SDK (stubs/com/amap, answers from stubs/amap-data.txt): a point.
package com.amap.api.services.core;

import com.amap.standin.SerialParcelable;

public class LatLonPoint extends SerialParcelable {
    public static final Creator<LatLonPoint> CREATOR = creator(LatLonPoint.class);
    /**
     * No setters here, unlike the SDK's point.
     */
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }
}
