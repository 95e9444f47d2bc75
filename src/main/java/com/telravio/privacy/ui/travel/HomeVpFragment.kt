/*
 * Shows a two-column grid of nearby points of interest for one tab id and opens a navigation
 * screen for a tapped item. Each location fix from LocationHelper starts an asynchronous
 * PoiSearchV2 query, and the result callback switches between the grid and an empty view.
 * Pull-to-refresh, paging, lazy loading and resume all go to the view model, which holds the ad
 * map. Two EventBus handlers toggle the feed-ad setting: one clears ads at once, and the other
 * defers a refresh until the next onResume.
 */
package com.telravio.privacy.ui.travel

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.poisearch.PoiResultV2
import com.amap.api.services.poisearch.PoiSearchV2
import com.bushscan.riding.R
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.telravio.privacy.databinding.FragmentHomeVpBinding
import com.telravio.privacy.event.AddAdStartFeed
import com.telravio.privacy.event.RemoveAdStartFeed
import com.telravio.privacy.ui.home.activity.NavDestinationActivity
import com.telravio.privacy.ui.home.adapter.NearAdapter
import com.telravio.privacy.ui.home.bean.AddressBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.LocationHelper
import unnamed.PermissionHelper
import unnamed.gone
import unnamed.visible

class HomeVpFragment : BaseLazyFragment<HomeVpFragmentViewModel, FragmentHomeVpBinding>(), OnRefreshListener,
    OnLoadMoreListener, LocationHelper.OnLocationListener, PoiSearchV2.OnPoiSearchListener {
    private var refreshLayout: RefreshLayout?=null
    private var adapter: NearAdapter? = null
    private var address: AddressBean? = null
    /**
     * This is the query text passed to searchPoi. onLocationChanged overwrites it before each
     * search, so this first value only lasts until the first fix.
     */
    private var category = "景点"
    private var typeCode = "1"
    override fun initView(savedInstanceState: Bundle?) {
        // The "1" default is replaced here. With no "id" argument, typeCode becomes "", which
        // later selects the second category.
        typeCode = arguments?.getString("id") ?: ""
        mDataBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        // Each tap first calls startRewardVideoAD with a callback. That callback builds the
        // NavDestinationActivity intent from the tapped item's coordinates, address, name and POI
        // id, with come-from marker 1.
        adapter = NearAdapter { data, _ ->
            startRewardVideoAD(false, null, {
                startActivity(
                    Intent(requireContext(), NavDestinationActivity::class.java)
                        .putExtra(NavDestinationActivity.getLatLngKey(), LatLng(data.lat, data.lng))
                        .putExtra(NavDestinationActivity.getAddressKey(), data.searchAddress)
                        .putExtra(NavDestinationActivity.getTitleKey(), data.searchName)
                        .putExtra(NavDestinationActivity.getPoiIdKey(), data.poiId)
                        .putExtra(NavDestinationActivity.getComeFromKey(), 1)
                )
            })
        }
        mDataBinding.recyclerView.adapter = adapter

        // The list is filled only through the chain onLocationChanged, then searchPoi, then onPoiSearched.
        // lazyLoadData's refresh does not supply POIs.
        startLocating()
    }

    override fun lazyLoadData() {
        mViewModel.refresh()
    }

    private fun startLocating() {
        LocationHelper.getInstance().apply {
            initLocation(requireContext(), this@HomeVpFragment, true)
            startLocation()
        }
    }

    companion object {
        fun newInstance(id: String, adStartFeed: Boolean = false): HomeVpFragment {
            val fragment = HomeVpFragment()
            val args = Bundle()
            args.putString("id", id)
            args.putBoolean("layout", adStartFeed)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.fragment_home_vp

    override fun initDataObserver() {}

    override fun onRefresh(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        this.refreshLayout = refreshLayout
        mViewModel.loadMore()
    }

    override fun onLocationChanged(
        lat: Double,
        lng: Double,
        address: String,
        poiName: String,
        cityCode: String,
        cityName: String,
        adCode: String,
    ) {
        // The same address string fills the first two AddressBean arguments. Its lat and lng are
        // what searchPoi reads to bound the search.
        this@HomeVpFragment.address = AddressBean(address, address, lat, lng, poiName)
        val latLng = LatLng(lat, lng)
        // Only typeCode "1" picks the first category; any other value, including "" from a missing
        // argument, picks the second. Every fix delivered here starts a new search.
        category = if(typeCode=="1") "景点" else "美食"
        searchPoi(category)
    }

    override fun onLocationFailed(errCode: Int, errorInfo: String) {}
    /**
     * Only result code 1000 is handled, and any other code leaves both views as they were. With
     * 1000, a null query or zero POIs shows llEmpty and hides the grid, while one or more POIs
     * replace the adapter's list.
     */
    override fun onPoiSearched(result: PoiResultV2?, rcode: Int) {
        if (rcode == 1000) {
            if (result?.query != null) {
                val pois = result.pois
                if (pois.isNotEmpty()) {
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

    override fun onPoiItemSearched(item: PoiItemV2?, rcode: Int) {}

    private fun searchPoi(text: String) {
        // Without location permission no search runs and no callback follows, so the views stay
        // unchanged.
        if (PermissionHelper.hasLocationPermission()) {
            println("xs, code = ${LocationHelper.getInstance().getCityCode()}")
            // The type argument is empty, so only the keyword and LocationHelper's city code
            // narrow the query. Page 1 with size 10 means at most ten POIs, and no later page is
            // requested here.
            val query = PoiSearchV2.Query(text, "", LocationHelper.getInstance().getCityCode())
            query.pageSize = 10
            //设置查询页码
            query.pageNum = 1
            val poiSearch = PoiSearchV2(requireContext(), query)
            // The search is limited to a 5000 m radius around the located point. address is set in
            // onLocationChanged just before this call.
            if (address != null) {
                val point = LatLonPoint(address?.lat ?: 0.0, address?.lng ?: 0.0)
                poiSearch.bound = PoiSearchV2.SearchBound(point, 5000)
            }
            poiSearch.setOnPoiSearchListener(this)
            poiSearch.searchPOIAsyn()
        }
    }

    override fun regEvent(): Boolean {
        return true
    }

    /**
     * Turns feed ads off globally, drops the view model's cached ad views and redraws every row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        ProjectConfig.setRemoveAdFeed(true)
        mViewModel.clearAdMap()
        adapter?.notifyDataSetChanged()
    }

    /**
     * The AddAdStartFeed handler sets this, and the next onResume consumes it once. Ads are
     * therefore reloaded when the fragment resumes, not when the event arrives.
     */
    private var needRefresh = false
    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            needRefresh = false
            mViewModel.clearAdMap()
            mViewModel.refresh()
        }
    }

    /**
     * This shares its name with the handler above. EventBus tells the two apart by parameter type,
     * so this one runs only for AddAdStartFeed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.setRemoveAdFeed(false)
        needRefresh = true
    }
}
