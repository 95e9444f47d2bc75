// Stand-in for the AMap search SDK (stubs/com/amap, answers from stubs/amap-data.txt): a walk (m, s).
package com.amap.api.services.route;

import com.amap.standin.SerialParcelable;

public class RouteBusWalkItem extends SerialParcelable {
    public static final Creator<RouteBusWalkItem> CREATOR = creator(RouteBusWalkItem.class);
    /**
     * No walk steps, unlike the SDK's walk.
     */
    private final float distance;
    private final long duration;

    public RouteBusWalkItem(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public float getDistance() { return distance; }

    public long getDuration() { return duration; }
}
