/*
 * Shows one bus station passed in the launching intent: its name, a map centred on it with a
 * marker, a slide-out list of the lines that stop there, and a line count plus distance from the
 * device's current position. LocationHelper delivers each fix to onLocationChanged, which rebuilds
 * the distance text every time. Tapping a line shortens its name and asks the view model for
 * matching lines in the cached or default city. It then opens RealtimeBusLineActivity for the
 * first match, after a reward video when the ad flag is on. The map view's lifecycle is forwarded
 * from the activity's own callbacks, and onCreate must reach it before any map call in initView.
 */
package com.telravio.privacy.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.services.busline.BusLineItem
import com.bushscan.riding.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.LoadingUtils
import com.cssq.base.util.ToastUtil
import com.google.gson.Gson
import com.telravio.privacy.databinding.ActivityStationDetailBinding
import com.telravio.privacy.repository.bean.BusLineBean
import com.telravio.privacy.repository.bean.HomeStationBean
import com.telravio.privacy.ui.home.bean.CityBean
import com.telravio.privacy.ui.home.viewmodel.HomeFragmentViewModel
import com.telravio.privacy.ui.mine.adapter.DetailStationBusLineAdapter
import com.telravio.privacy.ui.realtime.RealtimeBusLineActivity
import com.telravio.privacy.view.SlideLayout2
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import unnamed.BusLineNameUtils
import unnamed.DensityUtil
import unnamed.LocalCache
import unnamed.LocationHelper
import unnamed.MapUtils
import unnamed.toColor

class StationDetailActivity : AdBaseActivity<HomeFragmentViewModel, ActivityStationDetailBinding>(),
    LocationHelper.OnLocationListener{

    /**
     * Assigned only from the intent extra in initView; while null, the station name, map marker
     * and distance text are not filled in.
     */
    var station: HomeStationBean? = null
        private set

    /**
     * Keeps the arrow icon in step with the panel: the top icon after sliding up, the bottom one
     * after sliding down; clicks are ignored.
     */
    class SlideListener(private val binding: ActivityStationDetailBinding) : SlideLayout2.OnSlideListener{

        override fun onSlideUp() {
            binding.ivArrow.setImageResource(R.drawable.top)
        }

        override fun onSlideDown() {
            binding.ivArrow.setImageResource(R.drawable.bottom)
        }

        override fun onClick() {

        }

    }

    private val busLineAdapter: DetailStationBusLineAdapter = DetailStationBusLineAdapter()

    /**
     * 隐藏缩放控制按钮（+-）
     */
    private fun MapView.disableZoomControls() {
        map.uiSettings.isZoomControlsEnabled = false
    }

    override fun initDataObserver() {

    }

    override fun onLocationFailed(code: Int, errorInfo: String) {

    }

    @SuppressLint("SetTextI18n")
    override fun onLocationChanged(
        latitude: Double,
        longitude: Double,
        address: String,
        poiName: String,
        cityCode: String,
        cityName: String,
        adCode: String
    ) {
        // Runs only when the station has coordinates; the text is the station's line count
        // followed by MapUtils.distance from the station to this fix, refreshed on every update.
        station?.latlng?.let { latlng ->
            mDataBinding.tvLineInfo.text =
                "共${station?.busLines?.size}公交  ${
                    MapUtils.distance(
                        LatLng(latlng.latitude, latlng.longitude),
                        LatLng(latitude, longitude)
                    )
                }"

        }
    }

    override fun enterLoadInterstitialAd(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_station_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The MapView must receive onCreate with the saved state before its map is configured,
        // moved or given a marker below.
        mDataBinding.mapView.onCreate(savedInstanceState)
        // Reads the station parceled under the "bean" key; the launcher must use the same key.
        station = intent.getParcelableExtra(
            "bean"
        )

        /**
         * 隐藏地图缩放按钮
         */
        mDataBinding.mapView.disableZoomControls()
        // Passing this activity as the listener routes fixes into onLocationChanged. startLocation
        // then begins the updates.
        LocationHelper.getInstance().initLocation(this, this, true)
        LocationHelper.getInstance().startLocation()

        mDataBinding.run {

            vToggle.setOnClickListener {
                if(slideLayout.isOpened()){
                    slideLayout.close()
                }else{
                    slideLayout.open()
                }
            }

            tvTitle.text = station?.stationName

            slideLayout.setListener(SlideListener(this))

            recyclerView.run {
                adapter = busLineAdapter
                // The list is filled once, from the station's own lines; it is not reloaded later.
                busLineAdapter.setList(station?.busLines)

                addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(this@StationDetailActivity).size(DensityUtil.dp2px(1))
                        .color("#F2F2F2".toColor()) // 设置颜色
                        .build()
                )
            }

            busLineAdapter.setOnItemClickListener(object : DetailStationBusLineAdapter.OnItemClickListener{

                override fun onItemClick(busLine: BusLineItem) {

                    // Every outcome of loadBusLines below closes this dialog: before the ad or
                    // insert on a match, and before the toast on no match or an empty result.
                    LoadingUtils.showLoadingDialog(requireContext(), "数据加载中...")

                    var busName = BusLineNameUtils.getShortName(busLine.busLineName)

                    // Cuts the name at the first "路" so the query holds only the part before it,
                    // e.g. "12路" becomes "12"; names without "路" pass through unchanged.
                    val indexLu = busName.indexOf("路")
                    if (indexLu != -1) {
                        busName = busName.substring(0, indexLu)
                    }

                    // 未保存城市时使用默认城市 id
                    val cityJson = LocalCache.getCityInfo()
                    // Fixed fallback city id, used when no city is cached or the cached entry has
                    // no cityid.
                    var cityId = 73
                    if (cityJson.isNotEmpty()) {
                        val cityid = Gson().fromJson(cityJson, CityBean::class.java).cityid
                        if (cityid != null) {
                            cityId = cityid.toInt()
                        }
                    }
                    mViewModel.loadBusLines(cityId, busName){

                        if (it.isNotEmpty()){
                            var matchedLine:BusLineBean? = null
                            for (line in it){
                                val staName = line.bus_staname
                                if (staName.isNullOrEmpty()){
                                    continue
                                }
                                // The first result whose bus_staname occurs inside busName wins;
                                // null or empty bus_staname values are skipped because an empty
                                // string is contained in every name and would match anything.
                                if (busName.contains(staName)){
                                    matchedLine = line
                                    break
                                }
                            }
                            if (matchedLine != null){
                                // Copying into a val gives the lambdas below a non-null value,
                                // since matchedLine is a var and cannot be smart-cast inside them.
                                val busData = matchedLine
                                LoadingUtils.closeDialog()
                                // With the ad flag on, the line is saved and opened only when the
                                // reward video reports a reward; otherwise both happen straight
                                // away.
                                if (ProjectConfig.config.isShowAdIcon){
                                    startRewardVideoAD(onReward = {
                                        mViewModel.insert(busData) {
                                            val intent =
                                                Intent(requireContext(), RealtimeBusLineActivity::class.java)
                                            intent.putExtra(
                                                "ARGUMENT_BUS_LINE",
                                                busData
                                            )

                                            // Passes the station name as the current stop, or an
                                            // empty string when the station has none.
                                            intent.putExtra(
                                                "ARGUMENT_CURRENT_STATION",
                                                station?.stationName ?: "", )
                                            startActivity(intent)
                                        }
                                    })
                                }else{
                                    mViewModel.insert(busData) {
                                        val intent =
                                            Intent(requireContext(), RealtimeBusLineActivity::class.java)
                                        intent.putExtra(
                                            "ARGUMENT_BUS_LINE",
                                            busData
                                        )

                                        intent.putExtra(
                                            "ARGUMENT_CURRENT_STATION",
                                            station?.stationName ?: "", )
                                        startActivity(intent)
                                    }
                                }
                            }else{
                                // Lines came back, but none had a bus_staname contained in the
                                // shortened name.
                                LoadingUtils.closeDialog()
                                ToastUtil.showShort(requireContext().resources.getString(R.string.cannot_find_line))
                            }

                        }else{
                            // The lookup returned no lines at all for this city and name.
                            LoadingUtils.closeDialog()
                            ToastUtil.showShort(requireContext().resources.getString(R.string.cannot_find_line))
                        }
                    }
                }
            })

            ivBack.setOnClickListener {
                finish()
            }

            station?.let {
                // Falls back to a fixed label when the station has no name.
                tvStationName.text = it.stationName ?: "未知站点"

                it.latlng?.let { location ->

                    val latLng = LatLng(location.latitude, location.longitude)

                    /**
                     * 设置缩放级别
                     */
                     mapView.map.moveCamera(CameraUpdateFactory.zoomTo(15f))

                    // Recentres on the station after the separate zoom-to-15 move, keeping that
                    // zoom level.
                    mapView.map.moveCamera(CameraUpdateFactory.changeLatLng(latLng))

                    // Drops the station marker at the same point the camera was moved to.
                    MapUtils.addMarker(
                        context = requireContext(),
                        mapView = mapView,
                        location = latLng,
                        title = station?.stationName?:"",
                        icon = R.drawable.ccbus
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the map after the activity's own teardown has run.
        mDataBinding.mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the map together with the activity.
        mDataBinding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the map rendering when the activity comes back.
        mDataBinding.mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the map state into the same bundle that initView later passes to mapView.onCreate.
        mDataBinding.mapView.onSaveInstanceState(outState)
    }

    override fun statusBarView(): View? {
        // This view is given to the base class as the status bar area.
        return mDataBinding.top
    }



}
