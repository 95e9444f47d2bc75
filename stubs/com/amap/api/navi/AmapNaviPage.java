// Stand-in for the AMap navi SDK (stubs/com/amap; its navi views need native libraries that do not load here):
// showRouteActivity opens nothing; it records the route it was asked to show (getLastParams).
package com.amap.api.navi;

import android.content.Context;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();
    private AmapNaviParams lastParams;

    public static AmapNaviPage getInstance() { return INSTANCE; }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        // Context and callback go unused here, unlike in the SDK.
        lastParams = params;
    }

    /** Stand-in only: the route last asked for, null before any. */
    public AmapNaviParams getLastParams() { return lastParams; }
}
