/*
 * Shows a bus line's live positions on a map and in two realtime views, refreshed every 30
 * seconds. loadData posts refreshTask, which reads the cached city, asks the view model for
 * realtime info and reschedules itself. Each response from realtimeInfo feeds both views and
 * rebuilds the route overlay. Polling stops when a response has an empty bus list, when the line
 * is not found, or on destroy. The overlay's markers are refreshed and fitted after the map loads,
 * after an 800 ms delay on the first response, and immediately on later responses.
 */
package com.telravio.privacy.ui.realtime

import android.os.Bundle
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.bushscan.riding.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil
import com.google.gson.Gson
import com.telravio.privacy.databinding.ActivityRealtimeBuslineBinding
import com.telravio.privacy.repository.bean.BusLineBean
import com.telravio.privacy.repository.bean.BusRealtimeInfoResp
import com.telravio.privacy.ui.home.bean.CityBean
import com.telravio.privacy.ui.realtime.overlay.RealtimeRouterOverlay
import com.telravio.privacy.ui.realtime.viewmodel.RealtimeBusLineActivityViewModel
import unnamed.LocalCache
import unnamed.gone
import unnamed.visible

class RealtimeBusLineActivity :
    AdBaseActivity<RealtimeBusLineActivityViewModel, ActivityRealtimeBuslineBinding>(), AMap.OnMapLoadedListener {

    companion object {
        /**
         * Intent extra keys: the current station name as a String and the line as a Parcelable
         * BusLineBean.
         */
        const val ARGUMENT_CURRENT_STATION = "ARGUMENT_CURRENT_STATION"
        const val ARGUMENT_BUS_LINE = "ARGUMENT_BUS_LINE"
    }

    private var busLine: BusLineBean? = null
    private var aMap: AMap? = null
    /**
     * Rebuilt on every response; onMapLoaded and the delayed refresh act on whichever overlay is
     * current, and do nothing while it is null.
     */
    private var routerOverlay: RealtimeRouterOverlay? = null
    /**
     * True until the first response, which defers the marker refresh and zoom by 800 ms instead of
     * running them at once.
     */
    private var firstLoad = true

    /**
     * Runs once now and then every 30000 ms until removeCallbacks stops it; it reschedules itself
     * after each request whether or not the previous request has been answered.
     */
    private val refreshTask = object : Runnable {
        override fun run() {
            requestRealtimeInfo()
            mHandler.postDelayed(this, 30000)
        }
    }
    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar

    override fun initView(savedInstanceState: Bundle?) {
        // busLine is null when the extra is missing; requestRealtimeInfo then sends no request,
        // but the task keeps rescheduling.
        busLine = intent.getParcelableExtra(ARGUMENT_BUS_LINE)
        val station = intent.getStringExtra(ARGUMENT_CURRENT_STATION) ?: ""
        mDataBinding.mapView.onCreate(savedInstanceState)
        aMap = mDataBinding.mapView.map
        disableZoomControls(mDataBinding.mapView)
        mDataBinding.toolbar.tvTitle.setText("线路")
        mDataBinding.toolbar.ivBack.setOnClickListener(::onBackClicked)
        mDataBinding.realtimeBusView.setCurStation(station)
        mDataBinding.realtimeBusView.setMapNumber("高德软件有限公司-${mDataBinding.mapView.map.getTerrainApprovalNumber()}-甲测资质11111093")
        mDataBinding.realtimeStationView.setCurStation(station)
        mDataBinding.tvMapNumber.setText("高德软件有限公司-${mDataBinding.mapView.map.getTerrainApprovalNumber()}-甲测资质11111093")

        initListener()
    }

    override fun initDataObserver() {
        mViewModel.realtimeInfo.observe(this) {
            // An empty bus list stops polling, but that response is still shown; a null bus list
            // keeps polling.
            if (it.buses?.isEmpty() == true){
                mHandler.removeCallbacks(refreshTask)
            }
            showRealtimeInfo(it)
        }

        // For a missing line, polling stops, the sliding panel is hidden and the map-number text
        // is shown in its place.
        mViewModel.lineNotFound.observe(this) {
            ToastUtil.showShort("缺少该公交线路信息")
            mHandler.removeCallbacks(refreshTask)

            mDataBinding.slideLayout.gone()
            mDataBinding.tvMapNumber.visible()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_realtime_busline

    override fun loadData() {
        mHandler.post(refreshTask)
    }

    override fun onResume() {
        super.onResume()
        mDataBinding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mDataBinding.mapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacks(refreshTask)
        mDataBinding.mapView.onDestroy()
    }

    override fun enterLoadInterstitialAd(): Boolean {
        return true
    }

    private fun disableZoomControls(map: MapView) {
        map.map.uiSettings.isZoomControlsEnabled = false
    }

    private fun initListener() {
        aMap?.setOnMapLoadedListener(this)
    }

    private fun onBackClicked(v: View) {
        finish()
    }

    override fun onMapLoaded() {
        routerOverlay?.refreshMarkers()
        routerOverlay?.zoomToSpan()
    }

    private fun showRealtimeInfo(resp: BusRealtimeInfoResp) {
        mDataBinding.realtimeBusView.setData(resp)
        mDataBinding.realtimeStationView.setData(resp)

        // Clears everything drawn before, so each response replaces the old overlay instead of
        // adding to it.
        aMap?.clear()
        routerOverlay = RealtimeRouterOverlay(this, aMap, resp)
        routerOverlay?.addToMap()
        if (firstLoad) {
            firstLoad = false
            mHandler.postDelayed({ refreshOverlays() }, 800)
        }else{
            routerOverlay?.refreshMarkers()
            routerOverlay?.zoomToSpan()
        }
    }

    private fun refreshOverlays() {
        routerOverlay?.refreshMarkers()
        routerOverlay?.zoomToSpan()
    }

    private fun requestRealtimeInfo() {
        val json = LocalCache.getCityInfo()
        val city = if (json.isNotEmpty()) {
            Gson().fromJson(json, CityBean::class.java)
        } else null
        // Falls back to 73 when no city is cached or its cityid is empty; otherwise the id is
        // parsed as an Int, so cityid "289" gives 289.
        val cityCode = (city?.cityid ?: "").let { if (it.isEmpty()) 73 else it.toInt() }
        busLine?.let {
            // Null line fields are sent as empty strings.
            mViewModel.fetchRealtimeInfo(cityCode, it.bus_linestrid ?: "", it.bus_linenum ?: "", it.bus_staname ?: "")
        }
    }
}
