/*
 * Shows one station passed in through the intent: its name, its distance from the user's last
 * known location, a marker on an embedded map, and a two-column grid of the bus lines that serve
 * it. The go icon opens route planning after the permission callback runs. The destination is the
 * station, or the last position reported to onLocationChanged if one has arrived. Tapping a line
 * shortens its name, resolves a city id from cached JSON, and asks the view model for matching
 * lines. It then stores the chosen line and opens its real-time page, first showing a reward video
 * when the ad config is on. The map view gets its onCreate, onResume, onPause and onDestroy calls
 * forwarded from this activity's lifecycle.
 */
package com.telravio.privacy.ui.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.LatLng
import com.amap.api.services.busline.BusLineItem
import com.bushscan.riding.R
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.LoadingUtils
import com.cssq.base.util.ToastUtil
import com.google.gson.Gson
import com.telravio.privacy.base.BusinessBaseActivity
import com.telravio.privacy.databinding.ActivityStationBuslineDetailBinding
import com.telravio.privacy.repository.bean.BusLineBean
import com.telravio.privacy.repository.bean.HomeStationBean
import com.telravio.privacy.repository.bean.SearchDestinationBean
import com.telravio.privacy.ui.home.adapter.StationBusLineDetailAdapter
import com.telravio.privacy.ui.home.bean.CityBean
import com.telravio.privacy.ui.home.viewmodel.SearchActivityViewModel
import com.telravio.privacy.ui.realtime.RealtimeBusLineActivity
import com.telravio.privacy.ui.router.activity.RouterPlanActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.BusLineNameUtils
import unnamed.LocalCache
import unnamed.LocationHelper
import unnamed.MapUtils
import unnamed.PermissionHelper
import unnamed.gone
import unnamed.visible

/**
 * 站点线路明细页：展示站点名、到站距离以及经过该站的所有线路。
 */
class StationBusLineDetailActivity : BusinessBaseActivity<SearchActivityViewModel, ActivityStationBuslineDetailBinding>(),
    LocationHelper.OnLocationListener {

    /**
     * Read once in initView. When the extra is absent it stays null, so the name, distance, line
     * list and marker are never filled in and the go icon does nothing.
     */
    private var station: HomeStationBean? = null
    private lateinit var busLineAdapter: StationBusLineDetailAdapter
    /**
     * Only onLocationChanged sets this to true, so the initial 0,0 in pickedLatLng is never used
     * as a route destination.
     */
    private var hasPickedLocation = false
    private var pickedLatLng: LatLng = LatLng(0.0, 0.0)

    override fun initView(savedInstanceState: Bundle?) {
        station = intent.getParcelableExtra("ARGUMENT_STATION_BEAN")

        // MapView needs onCreate with the saved state before its map is touched; the zoom setting,
        // approval number and marker below all read mapView.map afterwards.
        mDataBinding.mapView.onCreate(savedInstanceState)
        disableZoomControls(mDataBinding.mapView)

        mDataBinding.toolbar.tvTitle.text = "线路"
        mDataBinding.toolbar.ivBack.setOnClickListener { finish() }

        mDataBinding.lineRecycler.layoutManager = GridLayoutManager(requireContext(), 2)
        busLineAdapter = StationBusLineDetailAdapter()
        mDataBinding.lineRecycler.adapter = busLineAdapter

        val s = station
        if (s != null) {
            mDataBinding.stationNameText.text = s.stationName
            val userLatLng = LocationHelper.getInstance().getLatLng()
            if (userLatLng != null) {
                mDataBinding.tvDistance.visible()
                // Each missing coordinate falls back to 0.0, so a station without latlng is
                // measured against 0,0.
                val stationLatLng = LatLng(s.latlng?.latitude ?: 0.0, s.latlng?.longitude ?: 0.0)
                val distanceStr = MapUtils.distance(userLatLng, stationLatLng)
                mDataBinding.tvDistance.text = "距你$distanceStr"
            } else {
                mDataBinding.tvDistance.gone()
            }

            busLineAdapter.setList(s.busLines)
        }

        val map = mDataBinding.mapView.map
        val number = map.terrainApprovalNumber
        mDataBinding.numberText.text="高德软件有限公司-${number}-甲测资质11111093"
        // Runs after station is read from the intent; it returns early when station is null.
        showStationOnMap()

        initListener()
    }

    override fun getLayoutId(): Int = R.layout.activity_station_busline_detail

    override fun initDataObserver() {}

    private fun initListener() {
        mDataBinding.goIcon.setOnClickListener {
            // Navigation happens only inside this callback, after the permission request answers.
            PermissionHelper.requestLocationPermission(requireActivity()) { allGranted, _, _ ->
                val s = station ?: return@requestLocationPermission

                lifecycleScope.launch {
                    delay(400)
                }
                val stationLatLng = LatLng(s.latlng?.latitude ?: 0.0, s.latlng?.longitude ?: 0.0)
                // For example, after onLocationChanged reports 30.1,120.2, the route ends there
                // under the station's name instead of at the station's own coordinates.
                val end = if (hasPickedLocation) pickedLatLng else stationLatLng
                val destination = SearchDestinationBean(s.stationName, end)
                startActivity(Intent(this, RouterPlanActivity::class.java).apply {
                    putExtra("ARGUMENT_DESTINATION", destination)
                })
            }
        }
        busLineAdapter.setCallback(object : StationBusLineDetailAdapter.BusLineDetailCallback {
            override fun onBusLineSelected(item: BusLineItem) {
                LoadingUtils.showLoadingDialog(requireContext(), "数据加载中...")
                // The name is cut before its first 路, so a short name of "12路" becomes "12"; a
                // name without 路 is kept whole.
                var lineName = BusLineNameUtils.getShortName(item.busLineName) //线路名称
                val index = lineName.indexOf("路")
                if (index != -1) { // 如果找到第一个
                    lineName = lineName.substring(0, index) //截取
                }
                val cityJson = LocalCache.getCityInfo()
                // An empty cache, or a parsed CityBean whose cityid is null, falls back to 73.
                val cityId = if (cityJson.isNotEmpty()) {
                    val cityBean = Gson().fromJson(cityJson, CityBean::class.java)
                    cityBean.cityid?.toInt() ?: 73
                } else 73
                mViewModel.loadBusLines(cityId, lineName) { lines ->
                    if (lines.isNotEmpty()) {
                        var busLineBean: BusLineBean? = null
                        // Picks the first returned line whose non-empty bus_staname is a substring
                        // of the cut name. For example, with "12", "12" matches but "112" does
                        // not.
                        for (line in lines) {
                            if (!line.bus_staname.isNullOrEmpty()) {
                                if (lineName.contains(line.bus_staname)) {
                                    busLineBean = line
                                    break
                                }
                            }
                        }
                        if (busLineBean == null) {
                            LoadingUtils.closeDialog()
                            val message = requireContext().resources.getString(R.string.cannot_find_line)
                            ToastUtil.showShort(message)
                            return@loadBusLines
                        }
                        LoadingUtils.closeDialog()
                        // When the ad icon is enabled, the line is stored and the real-time page
                        // opened only from onReward; otherwise the same steps run at once.
                        if (ProjectConfig.config.isShowAdIcon) {
                            startRewardVideoAD(onReward = {
                                mViewModel.insert(busLineBean) {
                                    val intent = Intent(requireContext(), RealtimeBusLineActivity::class.java).apply {
                                        putExtra("ARGUMENT_BUS_LINE", busLineBean)
                                        // The real-time page receives the chosen line plus this
                                        // station's name as the current stop.
                                        putExtra("ARGUMENT_CURRENT_STATION", station?.stationName)
                                    }
                                    startActivity(intent)
                                }
                            })
                        } else {
                            mViewModel.insert(busLineBean) {
                                val intent = Intent(requireContext(), RealtimeBusLineActivity::class.java).apply {
                                    putExtra("ARGUMENT_BUS_LINE", busLineBean)
                                    putExtra("ARGUMENT_CURRENT_STATION", station?.stationName)
                                }
                                startActivity(intent)
                            }
                        }
                    } else {
                        LoadingUtils.closeDialog()
                        val message = requireContext().resources.getString(R.string.cannot_find_line)
                        ToastUtil.showShort(message)
                    }
                }
            }
        })
    }

    /** 地图展示当前站点位置（单 Marker） */
    private fun showStationOnMap() {
        //将地图移动到该站点位置，并将站点以图标形式标记在地图上
        val s = station ?: return
        val latLng = LatLng(s.latlng?.latitude ?: 0.0, s.latlng?.longitude ?: 0.0)
        // changeLatLng moves only the camera centre and keeps the current zoom.
        mDataBinding.mapView.map.moveCamera(CameraUpdateFactory.changeLatLng(latLng))
        // Places a single icon marker with an empty title at the station.
        MapUtils.addMarker(
            requireContext(),
            mDataBinding.mapView,
            latLng,
            "",
            R.drawable.icon_location
        )
    }

    /**
     * The map view's own destroy is forwarded after the base activity's, matching the onCreate
     * call in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        mDataBinding.mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mDataBinding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mDataBinding.mapView.onResume()
    }

    override fun statusBarView(): View? = mDataBinding.toolbar.vStatusBar

    /**
     * Returning true opts this screen into the base activity's interstitial ad on entry.
     */
    override fun enterLoadInterstitialAd(): Boolean = true

    /** 禁用地图默认缩放控件 */
    private fun disableZoomControls(mapView: MapView) {
        val uiSettings: UiSettings = mapView.map.uiSettings
        uiSettings.isZoomControlsEnabled = false
    }

    override fun onLocationFailed(errorCode: Int, errorInfo: String) {

    }

    override fun onLocationChanged(
        lat: Double,
        lng: Double,
        address: String,
        poiName: String,
        cityCode: String,
        cityName: String,
        adCode: String
    ) {
        // Each report overwrites the previous one, so the go icon always routes to the most recent
        // position received.
        pickedLatLng = LatLng(lat, lng)
        hasPickedLocation = true
    }

    companion object
}
