// Stand-in for the AMap search SDK (stubs/com/amap, answers from stubs/amap-data.txt): one bus route: its steps, time (s)
// and walking (m).
package com.amap.api.services.route;

import com.amap.standin.SerialParcelable;
import java.util.List;

/**
 * No fare, bus distance or night flag, unlike the SDK's path.
 */
public class BusPath extends SerialParcelable {
    public static final Creator<BusPath> CREATOR = creator(BusPath.class);
    private final long duration;
    private final float walkDistance;
    private final List<BusStep> steps;

    public BusPath(long duration, float walkDistance, List<BusStep> steps) {
        this.duration = duration;
        this.walkDistance = walkDistance;
        this.steps = steps;
    }

    public long getDuration() { return duration; }

    public float getWalkDistance() { return walkDistance; }

    public List<BusStep> getSteps() { return steps; }
}
