/*
 * Shows one destination passed in through Intent extras (title, address, LatLng and POI id, named
 * by the companion's key getters), with its straight-line distance from the current position and a
 * map centred on that current position. The confirm button requests location permission. Once all
 * permissions are granted, it either plays a reward video before navigating (comeFrom "1") or
 * calls startNavigation directly. startNavigation builds a Poi and opens the AMap route page in a
 * travel mode chosen from LocationPrefs.navigationType(). The embedded MapView is created in
 * initView and is forwarded the pause, resume, save and destroy callbacks.
 */
package com.telravio.privacy.ui.home.activity

import android.os.Bundle
import android.view.View
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType
import com.amap.api.navi.AmapPageType
import com.bushscan.riding.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.telravio.privacy.databinding.ActivityNavDestinationBinding
import com.telravio.privacy.ui.home.viewmodel.NavDestinationActivityViewModel
import unnamed.DistanceFormatter
import unnamed.LocationPrefs
import unnamed.LocationHelper
import unnamed.MapUtils
import unnamed.PermissionHelper
import unnamed.gone
import unnamed.visible

/**
 * 选择目的地后跳入该界面
 */
class NavDestinationActivity : AdBaseActivity<NavDestinationActivityViewModel, ActivityNavDestinationBinding>() {

    /**
     * Keys stay private; senders such as LocationSettingActivity obtain them through the getters
     * below, so sender and reader use the same strings.
     */
    companion object {
        private val latLngKey = "DESTINATION_LATLNG"
        private val addressKey = "DESTINATION_ADDRESS"
        private val titleKey = "DESTINATION_TITLE"
        private val poiIdKey = "DESTINATION_POIID"

        private val comeFromKey = "DESTINATION_COMEFORM"

        fun getLatLngKey(): String {
            return latLngKey
        }

        fun getAddressKey(): String {
            return addressKey
        }

        fun getTitleKey(): String {
            return titleKey
        }

        fun getPoiIdKey(): String {
            return poiIdKey
        }

        fun getComeFromKey(): String {
            return comeFromKey
        }


    }

    //目的地标题
    private var title: String? = null

    //目的地地址
    private var address: String? = null

    //目的地经纬度
    private var latLng: LatLng? = null

    //目的地POI ID
    private var poiId: String? = null

    //表示这个页面是来自哪里
    private var comeFrom: String? = "1"

    override fun getLayoutId(): Int {
        return R.layout.activity_nav_destination
    }

    override fun initView(savedInstanceState: Bundle?) {
        title = intent.getStringExtra(titleKey)
        address = intent.getStringExtra(addressKey)
        latLng = intent.getParcelableExtra(latLngKey)
        poiId = intent.getStringExtra(poiIdKey)
        try {
            // Senders put an Int (1 = show the ad icon and play the reward video); an absent
            // extra keeps the default 1.
            comeFrom = intent.getIntExtra(comeFromKey, 1).toString()
        } catch (e: Exception) {

        }
        // The MapView must receive onCreate before showDestinationOnMap uses its map.
        mDataBinding.mapView.onCreate(savedInstanceState)
        mDataBinding.run {
            destinationTitle.text = title
            destinationAddress.text = address
            // Straight-line distance in metres between the current position from LocationHelper
            // and the destination.
            val distance = AMapUtils.calculateLineDistance(
                LocationHelper.getInstance().getLatLng(),
                latLng
            )
            // Exactly 0 hides the line; for example, a destination at the current position shows
            // no distance.
            if (distance == 0.0f) {
                distanceTextview.visibility = View.GONE
            } else {
                distanceTextview.visibility = View.VISIBLE
                distanceTextview.text = "据您${DistanceFormatter.format(distance,distance)}"
            }
            // The play icon shows only when the config flag is on and comeFrom is "1"; a call from
            // LocationSettingActivity, which sends no come-from extra, therefore shows it whenever
            // the flag is on.
            if (ProjectConfig.config.isShowAdIcon && comeFrom == "1") {
                ivPlayAd.visible()
            } else {
                ivPlayAd.gone()
            }
        }
        initListener()
        showDestinationOnMap()
    }

    private fun initListener() {
        mDataBinding.run {
            backIcon.setOnClickListener { onBackClick(it) }
            confirm.setOnClickListener { onNavigateClick(it) }
        }
    }

    /**
     * 将地图移到当前位置并标出
     */
    private fun showDestinationOnMap() {
        // The camera and marker use the current position, not the destination; when no position is
        // available the map is left unchanged.
        val latLng = LocationHelper.getInstance().getLatLng()
        if (latLng != null) {
            mDataBinding.mapView.map.moveCamera(CameraUpdateFactory.changeLatLng(latLng))
            MapUtils.addMarker(requireContext(), mDataBinding.mapView, latLng,"", R.drawable.icon_nav_location_marker)
        }
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    /**
     * 确定开始导航，先申请所需权限
     */
    private fun onNavigateClick(view: View) {

        // The callback reports granted and denied lists, but only allGranted decides what happens
        // next.
        PermissionHelper.requestLocationPermission(requireActivity()) { allGranted, grantedList, deniedList ->
            onPermissionResult(allGranted, grantedList, deniedList)
        }
    }

    private fun onPermissionResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        //确定按钮点击后跳入导航界面
        if (allGranted){
            if (comeFrom == "1"){
                // Navigation starts only from the reward callback.
                startRewardVideoAD(onReward = { startNavigation() })
            }else{
                startNavigation()
            }
        }
    }



    /**
     * 传入目的地地址对象，开始导航
     */
    private fun startNavigation() {
        // Mapping example: navigationType 0 gives DRIVER, 1 gives RIDE, 2 gives WALK, and any
        // other value such as 3 keeps DRIVER.
        var type = AmapNaviType.DRIVER
        if (LocationPrefs.navigationType() != 0){
            if (LocationPrefs.navigationType() == 2){
                type = AmapNaviType.WALK
            }else if(LocationPrefs.navigationType() == 1){
                type = AmapNaviType.RIDE
            }
        }
        val poi = Poi(title, latLng, poiId)
        // Only the end point is given; the start point and way-point list are passed as null, and
        // the page opens in NAVI mode.
        val mAmapNaviParams = AmapNaviParams(null, null, poi, type, AmapPageType.NAVI)
        AmapNaviPage.getInstance().showRouteActivity(
            this,
            mAmapNaviParams, null
        )
    }

    override fun initDataObserver() {
    }

    /**
     * The MapView is destroyed together with the activity, matching the onCreate call made in
     * initView.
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

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mDataBinding.mapView.onSaveInstanceState(outState)
    }
}
