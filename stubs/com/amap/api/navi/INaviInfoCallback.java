// Stand-in for the AMap navi SDK (stubs/com/amap; its navi views need native libraries that do not load here): the navi page's callback (no caller
// passes one).
package com.amap.api.navi;

public interface INaviInfoCallback {
}
