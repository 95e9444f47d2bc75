// Stand-in for the AMap 3D map SDK (stubs/com/amap; its native renderer does not load here): camera moves.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {
    public static CameraUpdate changeLatLng(LatLng latLng) { return new CameraUpdate(latLng, Float.NaN, 0f); }

    public static CameraUpdate zoomIn() { return new CameraUpdate(null, Float.NaN, 1f); }

    public static CameraUpdate zoomOut() { return new CameraUpdate(null, Float.NaN, -1f); }

    public static CameraUpdate zoomTo(float zoom) { return new CameraUpdate(null, zoom, 0f); }
}
