/*
 * Lists bus stations matching the keyword from the intent, paged through the AMap bus station
 * search, and lets the user either route to a station or open its line details. The refresh layout
 * drives pageIndex, and searchStations sends the query. onStationsSearched filters each returned
 * station's lines and turns the stations that remain into HomeStationBean rows, which are added to
 * the shared stations list. Choosing a station asks for location permission before starting
 * RouterDestinationActivity. The detail action opens StationBusLineDetailActivity directly.
 */
package com.telravio.privacy.ui.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.model.LatLng
import com.amap.api.services.busline.BusLineItem
import com.amap.api.services.busline.BusStationQuery
import com.amap.api.services.busline.BusStationResult
import com.amap.api.services.busline.BusStationSearch
import com.bushscan.riding.R
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.base.BusinessBaseActivity
import com.telravio.privacy.databinding.ActivitySearchStationMoreBinding
import com.telravio.privacy.repository.bean.HomeStationBean
import com.telravio.privacy.repository.bean.SearchDestinationBean
import com.telravio.privacy.ui.home.adapter.SearchStationAdapter
import com.telravio.privacy.ui.router.activity.RouterDestinationActivity
import unnamed.LocalCache
import unnamed.PermissionHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 站台搜索结果页
 */
class SearchStationMoreActivity : BusinessBaseActivity<BaseViewModel<*>, ActivitySearchStationMoreBinding>() {

    private lateinit var stationAdapter: SearchStationAdapter
    private var keyword = ""
    /**
     * Zero-based page number. A reply handled while it is 0 rebuilds the stations list instead of
     * extending it.
     */
    private var pageIndex = 0
    private var pageSize = 10
    /**
     * Filtered stations gathered over all loaded pages, passed whole to the adapter after each
     * successful reply.
     */
    private var stations = ArrayList<HomeStationBean>()

    override fun getLayoutId(): Int = R.layout.activity_search_station_more

    override fun initView(savedInstanceState: Bundle?) {
        keyword = intent.getStringExtra("ARGUMENT_KEYWORD") ?: ""
        mDataBinding.toolbar.tvTitle.text = "站台"
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackClick(it) }
        mDataBinding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshListener { onRefresh(it) }
            setOnLoadMoreListener { onLoadMore(it) }
        }
        mDataBinding.stationRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            stationAdapter = SearchStationAdapter(this@SearchStationMoreActivity)
            adapter = stationAdapter
        }
        initListener()
    }

    private fun initListener() {
        stationAdapter.setCallback(object : SearchStationAdapter.StationCallback {
            override fun onStationSelected(item: HomeStationBean) {
                PermissionHelper.requestLocationPermission(requireActivity()) { granted, grantedList, deniedList ->
                    if (granted) {
                        val intent = Intent(this@SearchStationMoreActivity, RouterDestinationActivity::class.java)
                        // A station without coordinates is sent with latitude and longitude 0.0
                        // instead of failing.
                        intent.putExtra("ARGUMENT_DESTINATION", SearchDestinationBean(item.stationName, LatLng(item.latlng?.latitude ?: 0.0, item.latlng?.longitude ?: 0.0)))
                        startActivity(intent)
                    }
                }
            }

            // Unlike onStationSelected, this opens without any permission request.
            override fun onStationDetailSelected(item: HomeStationBean) {
                val intent = Intent(this@SearchStationMoreActivity, StationBusLineDetailActivity::class.java)
                intent.putExtra("ARGUMENT_STATION_BEAN", item)
                startActivity(intent)
            }
        })
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 0
        searchStations()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raised before the request so the reply handler appends to the rows already shown.
        pageIndex++
        searchStations()
    }

    override fun loadData() {
        searchStations()
    }

    private fun searchStations() {
        val city = LocalCache.getCityCode()
        // An empty cached city code falls back to "010".
        val query = BusStationQuery(keyword, city.ifEmpty { "010" })
        query.pageSize = pageSize
        query.pageNumber = pageIndex
        val search = BusStationSearch(requireContext(), query)
        // The reply goes to onStationsSearched, which reads pageIndex and pageSize at that moment,
        // not when the request was sent.
        search.setOnBusStationSearchListener { result, code -> onStationsSearched(result, code) }
        search.query = query
        search.searchBusStationAsyn()
    }

    private fun onStationsSearched(result: BusStationResult?, code: Int) {
        // Both indicators are finished first, so neither keeps spinning when the code check
        // returns early.
        mDataBinding.refreshLayout.finishRefresh()
        mDataBinding.refreshLayout.finishLoadMore()
        // On any code other than 1000 the list and the no-more-data flag are left untouched.
        if (code != 1000) {
            return
        }
        // A null result, a pageCount of zero or no stations all count as an empty page. setNoMoreData gets
        // true and the shown list is left as it was, even on a refresh.
        if (result == null || result.pageCount <= 0 || result.busStations == null || (result.busStations?.size ?: 0) <= 0) {
            mDataBinding.refreshLayout.setNoMoreData(true)
            return
        }
        val stationList = ArrayList<HomeStationBean>()
        // This is decided from the raw count before filtering. If 10 stations come back and 3 are
        // dropped below, 7 rows are added, yet load-more stays enabled because 10 is not below
        // pageSize.
        mDataBinding.refreshLayout.setNoMoreData(result.busStations.size < pageSize)
        result.busStations.forEach {
            // Stations with no lines at all are dropped.
            if (it.busLineItems.isEmpty()) {
                return@forEach
            }
            val busLines = ArrayList<BusLineItem>()
            it.busLineItems.forEach { busLine ->
                // skip suspended lines
                if (busLine.busLineName.contains("停运")) {
                    return@forEach
                }
                // Only lines that name both an originating and a terminal station are kept.
                if (busLine.terminalStation.isNotEmpty() && busLine.originatingStation.isNotEmpty()) {
                    busLines.add(busLine)
                }
            }
            // A station whose lines were all filtered out is left out of the list.
            if (busLines.isEmpty()) {
                return@forEach
            }
            // Cleared only after busLines has been filled, so the kept lines are not affected.
            it.busLineItems.clear()
            // The station name, point and filtered lines come from the SDK item. The second field
            // is empty and both flags are false.
            val station = HomeStationBean(it.busStationName, "", false, it.latLonPoint, busLines, false)
            stationList.add(station)
        }
        // If every station on a refresh page is filtered out, stations is still cleared here and
        // the list shows empty.
        if (pageIndex == 0) {
            stations.clear()
        }
        stations.addAll(stationList)
        stationAdapter.setList(stations)
    }

    override fun initDataObserver() {
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    companion object
}
