// Stand-in for the AMap 3D map SDK (stubs/com/amap; its native renderer does not load here): marker icons.
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) { return new BitmapDescriptor(resourceId); }
}
