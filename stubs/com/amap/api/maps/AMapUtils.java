// Stand-in for the AMap 3D map SDK (stubs/com/amap; its native renderer does not load here): distances.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.standin.StandIn;

public class AMapUtils {
    /** Great-circle distance in metres; 0 when a point is missing. */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        if (a == null || b == null) return 0f;
        return (float) StandIn.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }
}
