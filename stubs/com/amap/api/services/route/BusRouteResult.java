// Stand-in for the AMap search SDK (stubs/com/amap, answers from stubs/amap-data.txt): the bus routes found.
package com.amap.api.services.route;

import com.amap.standin.SerialParcelable;
import java.util.List;

public class BusRouteResult extends SerialParcelable {
    public static final Creator<BusRouteResult> CREATOR = creator(BusRouteResult.class);
    private final List<BusPath> paths;

    public BusRouteResult(List<BusPath> paths) { this.paths = paths; }

    public List<BusPath> getPaths() { return paths; }
}
