// Stand-in for the AMap location SDK (stubs/com/amap; it needs a device and AMap servers): told of each fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
