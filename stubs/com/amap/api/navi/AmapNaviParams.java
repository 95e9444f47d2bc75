// Stand-in for the AMap navi SDK (stubs/com/amap; its navi views need native libraries that do not load here): a route to show: start (null = here),
// ways, end, how one travels, which page.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;
import java.util.List;

public class AmapNaviParams {
    private final Poi start;
    private final List<Poi> ways;
    private final Poi end;
    private final AmapNaviType naviType;
    private final AmapPageType pageType;

    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType naviType, AmapPageType pageType) {
        this.start = start;
        this.ways = ways;
        this.end = end;
        this.naviType = naviType;
        this.pageType = pageType;
    }

    public Poi getStart() { return start; }

    public List<Poi> getWays() { return ways; }

    public Poi getEnd() { return end; }

    public AmapNaviType getNaviType() { return naviType; }

    public AmapPageType getPageType() { return pageType; }
}
