// Stand-in for the AMap location SDK (stubs/com/amap; it needs a device and AMap servers): a client whose
// fixes come from the device stand-in (system property amap.location, see README), delivered on the
// main thread: once, or every interval until stopped.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.standin.StandIn;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable fix = this::fix;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) { this.context = context.getApplicationContext(); }

    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(fix);
        handler.post(fix);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(fix);
    }

    public boolean isStarted() { return started; }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void fix() {
        if (option.isOnceLocation()) started = false;
        else handler.postDelayed(fix, option.getInterval());
        if (listener != null) listener.onLocationChanged(StandIn.locate(context));
    }
}
