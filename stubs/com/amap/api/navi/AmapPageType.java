// Stand-in for the AMap navi SDK (stubs/com/amap; its navi views need native libraries that do not load here): which page opens.
package com.amap.api.navi;

public enum AmapPageType { NAVI }
