// Stand-in for the AMap navi SDK (stubs/com/amap; its navi views need native libraries that do not load here): how one travels.
package com.amap.api.navi;

public enum AmapNaviType { DRIVER, WALK, RIDE }
