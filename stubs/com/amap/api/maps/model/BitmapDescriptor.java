// Stand-in for the AMap 3D map SDK (stubs/com/amap; its native renderer does not load here): a marker icon (a drawable id).
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) { this.resourceId = resourceId; }

    public int getResourceId() { return resourceId; }
}
