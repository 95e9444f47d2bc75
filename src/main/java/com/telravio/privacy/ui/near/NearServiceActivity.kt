/*
 * Shows places that match a keyword near the device's current position, both on a map and in a
 * list, and opens navigation to a chosen place after a rewarded video. initView reads the keyword,
 * sets up the map and list, and starts location. Each fix in onLocationChanged stores
 * selectedAddress, moves the camera and calls searchPois, whose asynchronous result arrives in
 * onPoiSearched and either fills the adapter or shows the empty view. The map view's onCreate,
 * onResume, onPause and onDestroy are forwarded from the activity lifecycle. Tapping the location
 * button requests permission and restarts location once every permission is granted.
 */
package com.telravio.privacy.ui.near

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.poisearch.PoiResultV2
import com.amap.api.services.poisearch.PoiSearchV2
import com.bushscan.riding.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.util.ToastUtil
import com.telravio.privacy.databinding.ActivityNearServiceBinding
import com.telravio.privacy.ui.home.activity.NavDestinationActivity
import com.telravio.privacy.ui.home.adapter.NearAdapter
import com.telravio.privacy.ui.home.bean.AddressBean
import unnamed.LocationHelper
import unnamed.MapUtils
import unnamed.PermissionHelper
import unnamed.gone
import unnamed.visible

class NearServiceActivity :
    AdBaseActivity<NearServiceViewModel, ActivityNearServiceBinding>(),
    LocationHelper.OnLocationListener,
    PoiSearchV2.OnPoiSearchListener {

    /**
     * Created in initView and filled by onPoiSearched; every call on it is null-safe, so a result
     * arriving before initView would be dropped.
     */
    private var adapter: NearAdapter? = null
    /**
     * Holds the latest fix; searchPois uses its lat and lng as the centre of the search bound and
     * falls back to 0.0 for a null coordinate.
     */
    private var selectedAddress: AddressBean? = null
    /**
     * Set on the first fix so that the location marker is added only once, while the camera still
     * follows every later fix.
     */
    private var centered = false
    /**
     * Default keyword, replaced by the searchText extra when present; it is also handed to the
     * adapter with each non-empty result.
     */
    private var searchKeyword = "加油站"

    override fun getLayoutId(): Int = R.layout.activity_near_service

    override fun enterLoadInterstitialAd(): Boolean = false

    override fun initDataObserver() {
        // Finishes the screen with a thanks toast only when result emits true; a false emission is
        // ignored.
        mViewModel.result.observe(this) {
            if (it){
                ToastUtil.showShort("感谢您的反馈")
                finish()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The extra replaces the initial keyword when given, so the keyword is set before the first
        // search runs.
        searchKeyword = intent.getStringExtra("searchText") ?: searchKeyword
        mDataBinding.ivBack.setOnClickListener(::onBackClicked)
        // onCreate is forwarded first, ahead of any use of mapView.map below and in the location
        // callback.
        mDataBinding.mapView.onCreate(savedInstanceState)
        disableZoomControls(mDataBinding.mapView)
        mDataBinding.ivLocation.setOnClickListener(::onLocationClicked)
        // Any keyword containing 充电 gets a fixed title; every other keyword is shown as the title
        // unchanged.
        if (searchKeyword.contains("充电")) {
            mDataBinding.tvTitle.text = "充电桩"
        }else{
            mDataBinding.tvTitle.text = searchKeyword
        }
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Each item click first plays a rewarded video; only on reward does it open
        // NavDestinationActivity with the item's position, address, name and poiId, and a
        // come-from value of 0.
        adapter = NearAdapter { addressBean, itemType ->
            startRewardVideoAD(onReward = {
                val intent = Intent(requireContext(), NavDestinationActivity::class.java)
                intent.putExtra(NavDestinationActivity.getLatLngKey(), LatLng(addressBean.lat, addressBean.lng))
                intent.putExtra(NavDestinationActivity.getAddressKey(), addressBean.searchAddress)
                intent.putExtra(NavDestinationActivity.getTitleKey(), addressBean.searchName)
                intent.putExtra(NavDestinationActivity.getPoiIdKey(), addressBean.poiId)
                intent.putExtra(NavDestinationActivity.getComeFromKey(), 0)
                startActivity(intent)
            })
        }
        mDataBinding.recyclerView.adapter = adapter

        // Started last so that the map, list and adapter exist before the first fix can trigger a
        // search and its result.
        startLocating()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    private fun disableZoomControls(map: MapView) {
        map.map.uiSettings.isZoomControlsEnabled = false
    }

    override fun onResume() {
        super.onResume()
        mDataBinding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mDataBinding.mapView.onPause()
    }

    private fun startLocating() {
        // Fixes arrive in onLocationChanged, and each one starts a new place search.
        LocationHelper.getInstance().initLocation(requireContext(), this, autoStop = true)
        LocationHelper.getInstance().startLocation()
    }

    override fun onLocationChanged(
        latitude: Double,
        longitude: Double,
        address: String,
        poiName: String,
        cityCode: String,
        cityName: String,
        adCode: String
    ) {
        // Each fix overwrites the previous address, so a later search is bounded around the newest
        // position.
        selectedAddress = AddressBean(
            addressDetail = address, addressName = address,
            lat = latitude, lng = longitude,
            poiId = poiName
        )
        val latLng = LatLng(latitude, longitude)
        // Recentres on every fix; the marker below is added only on the first fix, so later fixes
        // move the camera but not the marker.
        mDataBinding.mapView.map.moveCamera(CameraUpdateFactory.changeLatLng(latLng))
        if (!centered) {
            centered = true
            MapUtils.addMarker(
                requireContext(), mDataBinding.mapView,
                latLng, poiName, R.drawable.icon_location
            )
        }
        // Each fix starts a new search, so a granted tap on the location button also refreshes the
        // list.
        searchPois(searchKeyword)
    }

    override fun onLocationFailed(errorCode: Int, errorInfo: String) {
    }

    override fun onDestroy() {
        mDataBinding.mapView.onDestroy()
        super.onDestroy()
    }

    private fun searchPois(keyword: String) {
        // Without location permission nothing is searched, and the list and empty view keep their
        // previous state.
        if (PermissionHelper.hasLocationPermission()) {
            println("xs, code = ${LocationHelper.getInstance().getCityCode()}")
            // The keyword is passed as both the query text and the category, scoped to the city
            // code held by the location helper; only the first page of 20 results is requested.
            val query = PoiSearchV2.Query(keyword, keyword, LocationHelper.getInstance().getCityCode())
            query.pageSize = 20
            query.pageNum = 1
            val poiSearch = PoiSearchV2(requireContext(), query)
            // Limits results to a 5000 m radius around the latest fix. searchPois is only called
            // from onLocationChanged, so selectedAddress is already set here.
            selectedAddress?.let {
                poiSearch.setBound(
                    PoiSearchV2.SearchBound(
                        LatLonPoint(it.lat ?: 0.0, it.lng ?: 0.0),
                        5000
                    )
                )
            }
            poiSearch.setOnPoiSearchListener(this)
            // Returns at once; results come back through onPoiSearched on this activity.
            poiSearch.searchPOIAsyn()
        }
    }

    override fun onPoiSearched(poiResult: PoiResultV2?, resultCode: Int) {
        // Only resultCode 1000 updates the views; any other code leaves the list and empty view as
        // they were. Example: a result with 3 pois shows the list and hides llEmpty, while 0 pois
        // or a null query shows llEmpty and hides the list.
        if (resultCode == 1000) {
            if (poiResult?.query != null) {
                val pois = poiResult.pois
                if (pois.isNotEmpty()) {
                    adapter?.setSearchWord(searchKeyword)
                    adapter?.setList(pois)
                    mDataBinding.llEmpty.gone()
                    mDataBinding.recyclerView.visible()
                } else {
                    mDataBinding.llEmpty.visible()
                    mDataBinding.recyclerView.gone()
                }
            } else {
                mDataBinding.llEmpty.visible()
                mDataBinding.recyclerView.gone()
            }
        }
    }

    override fun onPoiItemSearched(item: PoiItemV2?, rcode: Int) {

    }

    // region click handlers
    private fun onBackClicked(v: View) { finish() }

    /**
     * Asks for permission on every tap; onPermissionResult restarts location only when all
     * requested permissions are granted, so a partial grant does nothing.
     */
    private fun onLocationClicked(v: View) {
        PermissionHelper.requestLocationPermission(requireActivity(), ::onPermissionResult)
    }

    private fun onPermissionResult(allGranted: Boolean, granted: List<String>, denied: List<String>) {
        if (allGranted) {
            LocationHelper.getInstance().startLocation()
        }
    }
    // endregion
}
