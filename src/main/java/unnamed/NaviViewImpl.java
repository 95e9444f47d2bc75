package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.col._3nsl.j0;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.navi.view.DirectionView;
import com.amap.api.navi.view.OverviewButtonView;
import com.amap.api.navi.view.TrafficButtonView;
import com.amap.api.navi.view.ZoomButtonView;
import com.autonavi.ae.maps.CoreRouteDashedLineColor;
import com.autonavi.ae.maps.CoreRoutePassLineColor;
import com.autonavi.ae.maps.CoreRouteTrafficStatusColor;

import java.util.Iterator;
import java.util.List;

public final class NaviViewImpl
extends com.amap.api.col._3nsl.he
{
    /**
     * Each Main and Sub pair is filled by its setter: Main when the boolean argument is true, Sub
     * otherwise.
     */
    DirectionView directionViewMain;
    DirectionView directionViewSub;
    OverviewButtonView overviewButtonMain;
    OverviewButtonView overviewButtonSub;
    TrafficButtonView trafficButtonMain;
    TrafficButtonView trafficButtonSub;
    ZoomButtonView zoomButtonViewMain;
    ZoomButtonView zoomButtonViewSub;
    // 是否显示交通灯
    private boolean trafficLightsVisible;
    /**
     * The first three values last passed to setRouteMarkerVisible.
     */
    private boolean routeMarkerFirst;
    private boolean routeMarkerSecond;
    private boolean routeMarkerThird;
    
    @Override
    protected final void a() {
        super.a();
        RouteOverlayOptions routeOptions = mAMapNaviViewOptions.getRouteOverlayOptions();
        if (routeOptions != null) {
            Bitmap bitmap = routeOptions.getArrowOnTrafficRoute();
            if (bitmap != null) {
                byte[] datas = com.amap.api.col._3nsl.he.t(bitmap);
                h(5,datas,datas.length, bitmap.getWidth(), bitmap.getHeight());
            }
        }
    }

    @Override
    public final void changeLockCamera() {
        try {
            // The lock zoom follows the options only while automatic zoom change is off. The lock
            // tilt always follows them.
            if (((this.mAMapNaviViewOptions.getZoom() != this.mLockZoom)) && (!this.mAMapNaviViewOptions.isAutoChangeZoom())) {
                this.mLockZoom = this.mAMapNaviViewOptions.getZoom();
            }
            if (this.mAMapNaviViewOptions.getTilt() != this.mLockTilt) {
                this.mLockTilt = this.mAMapNaviViewOptions.getTilt();
            }
        } catch (Throwable th) {
            // Failures are only printed, so callers never see an error.
            th.printStackTrace();
        }
    }

    @Override
    public final void checkViewOptions() {
        Bitmap bitmap;
        byte[] bitmapBytes;
        super.checkViewOptions();
        // Each of these is also gated on layout visibility, so hiding the layout turns all four
        // off.
        L((this.mAMapNaviViewOptions.isLayoutVisible()) && (this.mAMapNaviViewOptions.isLaneInfoShow()));
        Q((this.mAMapNaviViewOptions.isLayoutVisible()) && (this.mAMapNaviViewOptions.isEyrieCrossDisplay()));
        T((this.mAMapNaviViewOptions.isLayoutVisible()) && (1 == this.mAMapNavi.getNaviType()));
        G((this.mAMapNaviViewOptions.isLayoutVisible()) && (this.mAMapNaviViewOptions.isTrafficBarEnabled()));
        
        // Each bitmap goes to its own index from 0 to 6. A null bitmap is skipped, and whatever
        // was set before for that index stays.
        bitmap = this.mAMapNaviViewOptions.getStartMarker();
        if (bitmap != null) {
            bitmapBytes = com.amap.api.col._3nsl.he.t(bitmap);
            h(0, bitmapBytes, bitmapBytes.length, bitmap.getWidth(), bitmap.getHeight());
        }
        
        bitmap = this.mAMapNaviViewOptions.getEndMarker();
        if (bitmap != null) {
            bitmapBytes = com.amap.api.col._3nsl.he.t(bitmap);
            h( 1, bitmapBytes, bitmapBytes.length, bitmap.getWidth(), bitmap.getHeight());
        }
        
        bitmap = this.mAMapNaviViewOptions.getWayMarker();
        if(bitmap != null){
            bitmapBytes = com.amap.api.col._3nsl.he.t(bitmap);
            h(2, bitmapBytes, bitmapBytes.length, bitmap.getWidth(), bitmap.getHeight());
        }
        
        
        bitmap = this.mAMapNaviViewOptions.getCarBitmap();
        if(bitmap != null){
            bitmapBytes = com.amap.api.col._3nsl.he.t(bitmap);
            h(3, bitmapBytes, bitmapBytes.length, bitmap.getWidth(), bitmap.getHeight());
        }
        
        bitmap = this.mAMapNaviViewOptions.getFourCornersBitmap();
        if (bitmap != null) {
            bitmapBytes = com.amap.api.col._3nsl.he.t(bitmap);
            h(4, bitmapBytes, bitmapBytes.length, bitmap.getWidth(), bitmap.getHeight());
        }
        
        bitmap = this.mAMapNaviViewOptions.getMonitorMarker();
        if (bitmap != null) {
            bitmapBytes = com.amap.api.col._3nsl.he.t(bitmap);
            h(6,bitmapBytes, bitmapBytes.length, bitmap.getWidth(), bitmap.getHeight());
        }
        
        RouteOverlayOptions rOO = this.mAMapNaviViewOptions.getRouteOverlayOptions();

        f(rOO.getArrowColor());
        y(rOO.getArrowSideColor());
        p(rOO.isTurnArrowIs3D(), 80.0f);
        // Zero or negative widths are ignored.
        if (rOO.getLineWidth() > 0.0f) {
            b( rOO.getLineWidth());
        }
        
        CoreRouteDashedLineColor dashedColor = rOO.getDashedLineColor();
        if (dashedColor != null) {
            l( dashedColor);
        }
        
        CoreRoutePassLineColor greyColor = rOO.getRouteGreyColor();
        if (greyColor != null) {
            m( greyColor);
        }
        
        List<CoreRouteTrafficStatusColor> routeStatusColors = rOO.getRouteStatusColor();
        // A null or empty list leaves the current colors unchanged.
        if ((routeStatusColors != null) && (!routeStatusColors.isEmpty())) {
            n( routeStatusColors);
        }
        // Runs last, so the lock values match the options just applied.
        changeLockCamera();
    }
    
    @Override
    public final void layoutIntersectionView(boolean isLandscape, int widthPixels,
            int heightPixels) {
        Rect rect;
        // Nothing is laid out while this display is off.
        if (!mAMapNaviViewOptions.isEyrieCrossDisplay())
        {
          return;
        }
        int i;
        if (isLandscape)
        {
          // A rectangle set in the options takes precedence over the computed default.
          rect = this.mAMapNaviViewOptions.getEyrieCrossLandscape();
          if (rect != null) {
            g(3, rect.left, rect.top, rect.right, rect.bottom);
          }else
          {
              // Part of the screen height not covered by this view, e.g. 1080 screen and 1000 view
              // height give 80, which the bottom edge then subtracts.
              i = heightPixels - getHeight();
              //左
              int k = j0.c(mContext, 3);
              //上
              int j = j0.c(mContext, 86);
              //右
              int m = widthPixels / 2 + j0.c(mContext, 4);
              //下
              int n = heightPixels - j0.c(mContext, 90) - i;
              g(3, k, j, m, n);  
          }
        }else
        {
            rect = this.mAMapNaviViewOptions.getEyrieCrossVertical();
            if (rect != null) {
              g(3, rect.left, rect.top, rect.right, rect.bottom);
            }else {
                // Portrait default: the bottom edge sits at 40% of the screen height, e.g. 2000
                // pixels give 800.
                g(3, j0.c(mContext, 3), j0.c(mContext, 51),widthPixels - j0.c(mContext, 5),
                        (int)(heightPixels * 0.4D));
            }
          
        }
        
    }
    
    public final void onCameraChange(CameraPosition cameraPosition) {
        super.onCameraChange(cameraPosition);
        if (this.directionViewMain != null) {
            // The compass turns against the map bearing, so a bearing of 90 rotates it to 270.
            this.directionViewMain.setRotate(360.0f-cameraPosition.bearing);
        }
        if (this.directionViewSub != null) {
            this.directionViewSub.setRotate(360.0f-cameraPosition.bearing);
        }
        if (this.zoomButtonViewSub != null) {
            // Only the exact float values 20 and 3 disable a button; any other zoom enables both
            // again.
            if (cameraPosition.zoom == 20.0f) {
                this.zoomButtonViewSub.getZoomInBtn().setEnabled(false);
            }else if (cameraPosition.zoom == 3.0f) {
                this.zoomButtonViewSub.getZoomOutBtn().setEnabled(false);
            }else {
                this.zoomButtonViewSub.getZoomInBtn().setEnabled(true);
                this.zoomButtonViewSub.getZoomOutBtn().setEnabled(true);
            }
        }
        
        if (this.zoomButtonViewMain != null) {
            if (cameraPosition.zoom == 20.0f) {
                this.zoomButtonViewMain.getZoomInBtn().setEnabled(false);
            }else if (cameraPosition.zoom == 3.0f) {
                this.zoomButtonViewMain.getZoomOutBtn().setEnabled(false);
            }else {
                this.zoomButtonViewMain.getZoomInBtn().setEnabled(true);
                this.zoomButtonViewMain.getZoomOutBtn().setEnabled(true);
            }
        }
        
        if (this.onCameraChangeListener != null) {
            this.onCameraChangeListener.onCameraChange(cameraPosition);
        }
    }
    
    public final void onCameraChangeFinish(CameraPosition cameraPosition) {
        super.onCameraChangeFinish(cameraPosition);
        if (this.onCameraChangeListener != null) {
            this.onCameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    /**
     * Only the main direction view is registered with this listener, so the sub one never resets
     * north. The zoom buttons use their own listeners and never reach here.
     */
    public final void onClick(View VIEW) {
        if (VIEW == this.trafficButtonMain) {
            // Toggles from the map's current traffic state, not from the button's own state.
            setTrafficLine(!this.aMap.isTrafficEnabled());
        }else if (VIEW == this.trafficButtonSub) {
            setTrafficLine(!this.aMap.isTrafficEnabled());
        }else if (VIEW == this.directionViewMain) {
            this.resetNorth();
        }else if ((VIEW == this.overviewButtonMain) || (VIEW == this.overviewButtonSub)) {
            this.toggleMapShowMode();
        }
    }

    public final void onMapLoaded() {
        super.onMapLoaded();
        if (this.onMapLoadedListener != null) {
            this.onMapLoadedListener.onMapLoaded();
        }
    }

    public final boolean onMarkerClick(Marker marker) {
        if (this.onMarkerClickListener != null) {
            this.onMarkerClickListener.onMarkerClick(marker);
        }
        // Whatever the listener does, false is always returned.
        return false;
    }

    public final void onNaviStart() {
        super.onNaviStart();
        try {
            // Reapplies the stored visibility flags, so values set before navigation starts still
            // take effect once it starts.
            o(trafficLightsVisible);
            q(routeMarkerFirst, routeMarkerSecond, routeMarkerThird);
            T((mAMapNaviViewOptions.isLayoutVisible()) && (1 == mAMapNavi.getNaviType()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onPolylineClick(Polyline polyline) {
        if (this.onPolylineClickListener != null) {
            this.onPolylineClickListener.onPolylineClick(polyline);
        }
    }

    public final void onTouch(MotionEvent motionEvent) {
        super.onTouch(motionEvent);
        if (this.onMapTouchListener != null) {
            this.onMapTouchListener.onTouch(motionEvent);
        }
    }

    private void resetNorth() {
        try {
            // Sets the bearing to 0, then leaves the locked camera.
            CameraUpdate cameraUpdate = CameraUpdateFactory.changeBearing(0.0f);
            this.aMap.animateCamera(cameraUpdate);
            enterUnlock();
        }catch (Throwable th){
            th.printStackTrace();
        }
        
    }

    public final void setCarOverlayVisible(boolean isVisible) {
        B(isVisible);
    }

    public final void setDirectionView(DirectionView DirectionView,boolean inDay) {
        if (DirectionView == null)
          return;
        try {
            // Only a view stored as main gets this class as its click listener.
            if (inDay) {
                this.directionViewMain = DirectionView;
                this.directionViewMain.setOnClickListener(this);
            }else {
                this.directionViewSub = DirectionView;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void setOverviewButtonView(OverviewButtonView overviewButtonView,boolean main) {
        if (overviewButtonView == null)
            return;
        try {
            // Both main and sub overview buttons get the same listener and toggle the same mode.
            overviewButtonView.setOnClickListener(this);
            if (main)
                this.overviewButtonMain = overviewButtonView;
            else
                this.overviewButtonSub = overviewButtonView;
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void setRouteMarkerVisible(boolean isStartMarkerVisible, boolean isEndMarkerVisible,
            boolean isTravelMarkerVisible, boolean isRouteArrowMarkerVisible,
            boolean isCustomTextureMarkerVisible) {
        // Kept so onNaviStart can apply these three flags again.
        routeMarkerFirst = isStartMarkerVisible;
        routeMarkerSecond = isEndMarkerVisible;
        routeMarkerThird = isTravelMarkerVisible;
        q(routeMarkerFirst, routeMarkerSecond, routeMarkerThird);
    }

    public final void setTrafficButtonView(TrafficButtonView trafficButtonView,boolean inDay) {
        if (trafficButtonView == null)
          return;
        try {
            trafficButtonView.setOnClickListener(this);
            if (inDay)
                this.trafficButtonMain = trafficButtonView;
            else
                this.trafficButtonSub = trafficButtonView;
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
    
    public final void setTrafficLightsVisible(boolean isVisible) {
        // Stored so onNaviStart can apply it again.
        this.trafficLightsVisible = isVisible;
        o(isVisible);
    }
    
    public final void setTrafficLine(boolean isOpen) {
        super.setTrafficLine(isOpen);
        // Keeps both traffic buttons in step with the traffic state.
        if (this.trafficButtonMain != null) {
            this.trafficButtonMain.setIsTrafficOpen(isOpen);
        }
        if (this.trafficButtonSub != null) {
            this.trafficButtonSub.setIsTrafficOpen(isOpen);
        }
    }

    private void toggleMapShowMode() {
        try {
            // Mode 2 switches to 1; any other mode switches to 2.
            if (2 == this.currentShowMode) {
                updateMapShowMode(1);
            }else {
                updateMapShowMode(2);
            }
            // Listeners are told only after the mode has changed. An exception from one listener
            // ends the loop, so later listeners are not called.
            Iterator<AMapNaviViewListener> itr = this.viewListenerList.iterator();
            while (itr.hasNext()) {
                ((AMapNaviViewListener) itr.next()).onScanViewButtonClick();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void setZoomButtonView(ZoomButtonView zoomButtonView,boolean inDay) {
        if (zoomButtonView == null)
          return;
        try {
            zoomButtonView.getZoomInBtn().setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    NaviViewImpl.this.zoomIn();
                }
            });
            zoomButtonView.getZoomOutBtn().setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    NaviViewImpl.this.zoomOut();
                }
            });
            if (inDay)
                this.zoomButtonViewMain = zoomButtonView;
            else {
                this.zoomButtonViewSub = zoomButtonView;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    protected NaviViewImpl() {
        super(null);
    }
}
