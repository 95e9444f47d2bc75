// Stand-in for the AMap 3D map SDK (stubs/com/amap; its native renderer does not load here): a camera move (a new centre, a
// zoom level or a zoom step; zoom stays within 3..20).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final float zoomBy;

    CameraUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    CameraPosition applyTo(CameraPosition p) {
        float z = Float.isNaN(zoom) ? p.zoom + zoomBy : zoom;
        return new CameraPosition(target != null ? target : p.target, Math.max(3f, Math.min(20f, z)), p.tilt, p.bearing);
    }
}
