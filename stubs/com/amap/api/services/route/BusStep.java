// Stand-in for the AMap search SDK (stubs/com/amap, answers from stubs/amap-data.txt): one step of a route: a walk, then
// the line ridden (none in the last step).
package com.amap.api.services.route;

import com.amap.standin.SerialParcelable;
import java.util.List;

/**
 * No railway, taxi, entrance or exit, unlike the SDK's step.
 */
public class BusStep extends SerialParcelable {
    public static final Creator<BusStep> CREATOR = creator(BusStep.class);
    private final RouteBusWalkItem walk;
    private final List<RouteBusLineItem> busLines;

    public BusStep(RouteBusWalkItem walk, List<RouteBusLineItem> busLines) {
        this.walk = walk;
        this.busLines = busLines;
    }

    public RouteBusWalkItem getWalk() { return walk; }

    public List<RouteBusLineItem> getBusLines() { return busLines; }
}
