/*
 * Runs a keyword search across three sources at once and shows at most three results for each. Bus
 * lines come through the view model, and bus stations and points of interest come from the AMap
 * search services. When no search has run, it shows a search history that is saved between
 * sessions. A search starts from the search button or from a history item: both move the term to
 * the front of the history, save the history as JSON in LocalCache and call runSearch. runSearch
 * resets a shared counter and the three adapters; each source's callback raises the counter, and
 * the third one closes the loading dialog and picks the results view or the empty view.
 */
package com.telravio.privacy.ui.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.model.LatLng
import com.amap.api.services.busline.BusLineItem
import com.amap.api.services.busline.BusStationQuery
import com.amap.api.services.busline.BusStationResult
import com.amap.api.services.busline.BusStationSearch
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.poisearch.PoiResultV2
import com.amap.api.services.poisearch.PoiSearchV2
import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.LoadingUtils
import com.cssq.base.util.ToastUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telravio.privacy.base.BusinessBaseActivity
import com.telravio.privacy.databinding.ActivitySearchBinding
import com.telravio.privacy.repository.bean.BusLineBean
import com.telravio.privacy.repository.bean.HomeStationBean
import com.telravio.privacy.repository.bean.SearchDestinationBean
import com.telravio.privacy.ui.home.adapter.SearchBusLineAdapter
import com.telravio.privacy.ui.home.adapter.SearchDestinationAdapter
import com.telravio.privacy.ui.home.adapter.SearchHistoryAdapter
import com.telravio.privacy.ui.home.adapter.SearchStationAdapter
import com.telravio.privacy.ui.home.bean.CityBean
import com.telravio.privacy.ui.home.viewmodel.SearchActivityViewModel
import com.telravio.privacy.ui.realtime.RealtimeBusLineActivity
import com.telravio.privacy.ui.router.activity.RouterDestinationActivity
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import unnamed.LocalCache
import unnamed.PermissionHelper
import unnamed.DensityUtil
import unnamed.gone
import unnamed.invisible
import unnamed.toColor
import unnamed.visible

class SearchActivity :
    BusinessBaseActivity<SearchActivityViewModel, ActivitySearchBinding>() {

    /**
     * Search terms, newest first; written to LocalCache as a JSON array after each change and read
     * back in loadData.
     */
    private val historyList: ArrayList<String> = ArrayList()

    /**
     * All four adapters are created in initView; touching any of them before then throws
     * UninitializedPropertyAccessException, so initListener and loadData rely on initView having
     * run first.
     */
    private lateinit var historyAdapter: SearchHistoryAdapter
    private lateinit var busLineAdapter: SearchBusLineAdapter
    private lateinit var destinationAdapter: SearchDestinationAdapter
    private lateinit var stationAdapter: SearchStationAdapter

    /**
     * Term of the last search started; it starts empty, so a more link tapped before any search
     * passes an empty keyword.
     */
    private var keyword = ""
    private val gson = Gson()

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onSearchClick(v: View) {
        // Trimming makes whitespace-only input count as empty, which returns before any loading
        // dialog or history change.
        val input = mDataBinding.editSearch.text.toString().trim()
        if (input.isEmpty()) {
            ToastUtil.showShort("请输入搜索内容")
            return
        }
        LoadingUtils.showLoadingDialog(requireContext(), "数据加载中...")

        // A repeated term is removed and then re-added at the front instead of duplicated. A new
        // term first drops the last entry only when more than 20 are stored: with 21 entries the
        // list falls to 20, then the insert brings it back to 21.
        if (historyList.contains(input)) {
            historyList.remove(input)
        } else {
            if (historyList.size > 20) {
                historyList.removeAt(historyList.size - 1)
            }
        }
        historyList.add(0, input)
        val historyListJson = gson.toJson(historyList)
        LocalCache.setSearchHistory(historyListJson)
        // keyword must be set before runSearch, because the three queries and the more links read
        // it.
        keyword = input
        // 所有列表项最多显示三条
        runSearch()
    }

    /**
     * Clears the list in memory, in the adapter and in storage; the empty string stored makes
     * loadData skip parsing on the next start.
     */
    private fun onClearHistoryClick(v: View) {
        historyList.clear()
        historyAdapter.setList(historyList)
        LocalCache.setSearchHistory("")
        updateHistoryView()
    }

    private fun onHistoryItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        LoadingUtils.showLoadingDialog(requireContext(), "数据加载中...")
        // The tapped term moves to the front and the history is saved; unlike onSearchClick there
        // is no size check here.
        keyword = adapter.data[position] as String
        if (historyList.contains(keyword)) {
            historyList.remove(keyword)
        }
        historyList.add(0, keyword)
        val historyListJson = gson.toJson(historyList)
        LocalCache.setSearchHistory(historyListJson)
        // 所有列表项最多显示三条
        runSearch()
    }

    /**
     * Number of sources that have reported back for the current search; runSearch sets it to zero.
     */
    private var pendingSearches = 0

    /**
     * Called once per finished source: the bus-line observer, the POI listener and the station
     * listener, which calls it even when rCode is not 1000. Only the third call closes the dialog
     * and chooses the view. For example, 2 lines, 0 stations and 0 places gives showSearchResults,
     * while all three empty gives showNoData. Any further call in the same search does nothing,
     * because the counter no longer equals 3.
     */
    private fun onSearchFinished() {
        pendingSearches++
        if (pendingSearches == 3) {
            LoadingUtils.closeDialog()
            val allEmpty = busLineAdapter.itemCount <= 0 && stationAdapter.itemCount <= 0 && destinationAdapter.itemCount <= 0
            if (allEmpty) {
                showNoData()
            } else {
                showSearchResults()
            }
        }
    }

    private fun runSearch() {
        pendingSearches = 0
        // Emptying all three adapters first means a source that fails or finds nothing leaves its
        // list empty, so the empty check in onSearchFinished never counts rows from the previous
        // search.
        busLineAdapter.setList(null)
        stationAdapter.setList(null)
        destinationAdapter.setList(null)
        queryBusLines(keyword)
        searchPois(keyword)
        searchBusStations(keyword)
    }

    private fun searchBusStations(text: String) {
        // An empty cached city code falls back to "010"; searchPois uses the same fallback.
        val cityCode = LocalCache.getCityCode().let { if (it.isEmpty()) "010" else it }
        val busStationQuery = BusStationQuery(text, cityCode)
        // Six stations are requested although at most three are shown, which leaves room for
        // stations the filter below drops.
        busStationQuery.pageSize = 6
        busStationQuery.pageNumber = 0
        val busStationSearch = BusStationSearch(requireContext(), busStationQuery)
        busStationSearch.setOnBusStationSearchListener(object :
            BusStationSearch.OnBusStationSearchListener {
            override fun onBusStationSearched(busStationResult: BusStationResult?, rCode: Int) {
                // Results are applied only when rCode is 1000; with any other code the station
                // section keeps its earlier visibility and the list runSearch emptied, and the
                // counter still advances below.
                if (rCode == 1000) {
                    if (busStationResult == null
                        || busStationResult.pageCount <= 0
                        || busStationResult.busStations == null
                    ) {
                        mDataBinding.layoutStation.gone()
                    } else {
                        val busStationList = busStationResult.busStations
                        if (busStationList.size > 0) {
                            val homeStationBeans = ArrayList<HomeStationBean>()
                            for (busStation in busStationList) {
                                // A line is kept only if its name does not contain 停运 and both its
                                // terminal and originating stations are non-empty; a station left
                                // with no kept line is skipped.
                                if (busStation.busLineItems.isEmpty()) {
                                    continue
                                }
                                val busLineItems = ArrayList<BusLineItem>()
                                for (busLineItem in busStation.busLineItems) {
                                    val busLineName = busLineItem.busLineName
                                    if (busLineName.contains("停运")) {
                                        continue
                                    }
                                    val terminalStation = busLineItem.terminalStation
                                    if (terminalStation.isNotEmpty()) {
                                        val originatingStation = busLineItem.originatingStation
                                        if (originatingStation.isEmpty()) {
                                            continue
                                        }
                                        busLineItems.add(busLineItem)
                                    }
                                }

                                if (busLineItems.isEmpty()) {
                                    continue
                                }

                                // The bean receives the filtered copy in busLineItems, so clearing
                                // the station's own list does not empty what the adapter shows.
                                busStation.busLineItems.clear()
                                homeStationBeans.add(
                                    HomeStationBean(
                                        busStation.busStationName,
                                        "",
                                        false,
                                        busStation.latLonPoint,
                                        busLineItems,
                                        false
                                    )
                                )
                            }
                            // Example: six stations come back, two lose all their lines, and the
                            // first three of the remaining four are shown.
                            if (homeStationBeans.size > 3) {
                                stationAdapter.setList(homeStationBeans.subList(0, 3))
                            } else {
                                stationAdapter.setList(homeStationBeans)
                            }
                            mDataBinding.layoutStation.visible()
                        } else {
                            mDataBinding.layoutStation.gone()
                        }
                    }
                }
                onSearchFinished()
            }
        })
        busStationSearch.setQuery(busStationQuery)
        busStationSearch.searchBusStationAsyn()
    }

    private fun searchPois(text: String) {
        val cityCode = LocalCache.getCityCode().let { if (it.isEmpty()) "010" else it }
        val query = PoiSearchV2.Query(text, "", cityCode);
        // pageSize 3 already matches the three-row limit, so the subList branch below applies only
        // if more than three items come back.
        query.pageSize = 3
        query.pageNum = 0
        val poiSearch = PoiSearchV2(requireContext(), query)
        poiSearch.setOnPoiSearchListener(object :
            PoiSearchV2.OnPoiSearchListener {
            override fun onPoiSearched(poiResultV2: PoiResultV2?, rCode: Int) {
                if (rCode == 1000) {
                    if (poiResultV2 != null) {
                        // A null result or a null query leaves the destination list as runSearch
                        // emptied it.
                        if (poiResultV2.query != null) {
                            val poiItemV2List = poiResultV2.pois
                            if (poiItemV2List.isNotEmpty() && poiItemV2List.size > 3) {
                                destinationAdapter.setList(poiItemV2List.subList(0, 3))
                            } else {
                                destinationAdapter.setList(poiItemV2List)
                            }
                        }
                    }
                }
                onSearchFinished()
            }

            override fun onPoiItemSearched(poiItem: PoiItemV2?, rCode: Int) {
            }
        })
        poiSearch.searchPOIAsyn()
    }

    private fun queryBusLines(text: String) {
        // The city id is read from the cached CityBean JSON; an empty cache or a null cityid falls
        // back to 73.
        val currentCity = LocalCache.getCityInfo()
        val cityId = if (currentCity.isNotEmpty()) {
            Gson().fromJson(currentCity, CityBean::class.java).cityid?.toInt() ?: 73
        } else 73
        // The callback is empty because the lines arrive through mViewModel.busLines, whose
        // observer in initDataObserver fills the list and calls onSearchFinished.
        mViewModel.loadBusLines(cityId, text) {}
    }

    /**
     * Each of the three more handlers passes keyword under ARGUMENT_KEYWORD, so the fuller list
     * repeats the last search started.
     */
    private fun openBusLineMore(v: View) {
        val intent = Intent(this, SearchBusLineMoreActivity::class.java)
        intent.putExtra("ARGUMENT_KEYWORD", keyword);
        startActivity(intent)
    }

    private fun openDestinationMore(v: View) {
        val intent = Intent(this, SearchDestinationMoreActivity::class.java)
        intent.putExtra("ARGUMENT_KEYWORD", keyword);
        startActivity(intent)
    }

    private fun openStationMore(v: View) {
        val intent = Intent(this, SearchStationMoreActivity::class.java)
        intent.putExtra("ARGUMENT_KEYWORD", keyword)
        startActivity(intent)
    }

    private fun showSearchResults() {
        mDataBinding.tvSearchTitle.text = "搜索结果"
        // invisible followed by gone leaves the delete icon gone, so history cannot be cleared
        // while results are shown.
        mDataBinding.imgDelete.invisible()
        mDataBinding.imgDelete.gone()
        mDataBinding.scrollView.visible()
        mDataBinding.layoutEmpty.gone()
        mDataBinding.layoutHistory.gone()
    }

    private fun showNoData() {
        mDataBinding.tvSearchTitle.text = "搜索结果"
        // Unlike showSearchResults, the delete icon is only made invisible here, so it keeps its
        // space in the layout.
        mDataBinding.imgDelete.invisible()
        mDataBinding.layoutEmpty.visible()
        mDataBinding.scrollView.gone()
        mDataBinding.layoutHistory.gone()
        mDataBinding.tvEmptyHint.text = "暂无数据"
    }

    /**
     * The history title and delete icon stay visible while the empty layout shows its own hint.
     */
    private fun showEmptyHistory() {
        mDataBinding.tvSearchTitle.text = "搜索历史"
        mDataBinding.imgDelete.visible()
        mDataBinding.layoutHistory.gone()
        mDataBinding.scrollView.gone()
        mDataBinding.layoutEmpty.visible()
        mDataBinding.tvEmptyHint.text = "暂无搜索记录"
    }

    private fun showHistoryList() {
        mDataBinding.tvSearchTitle.text = "搜索历史"
        mDataBinding.imgDelete.visible()
        mDataBinding.layoutHistory.visible()
        mDataBinding.scrollView.gone()
        mDataBinding.layoutEmpty.gone()
    }

    /**
     * Decides from the adapter's item count, so callers must first push historyList into
     * historyAdapter, as onClearHistoryClick and loadData do.
     */
    private fun updateHistoryView() {
        if (historyAdapter.itemCount <= 0) {
            showEmptyHistory()
        } else {
            showHistoryList()
        }
    }

    override fun initDataObserver() {
        // Each emission counts as the bus-line source finishing. An empty list hides the lines
        // section; otherwise at most the first three lines are shown.
        mViewModel.busLines.observe(this) { list ->
            if (list.isEmpty()) {
                mDataBinding.layoutLines.gone()
            } else {
                mDataBinding.layoutLines.visible()
                if (list.size > 3) {
                    busLineAdapter.setList(list.subList(0, 3))
                } else {
                    busLineAdapter.setList(list)
                }
            }
            onSearchFinished()
        }
    }

    override fun loadData() {
        val history = LocalCache.getSearchHistory()
        // An empty stored value, either never saved or cleared, skips Gson parsing; otherwise the
        // saved JSON array is appended to historyList and shown.
        if (history.isNotEmpty()) {
            val tmpList = gson.fromJson<ArrayList<String>>(
                history, object : TypeToken<ArrayList<String>>() {}.type
            )
            historyList.addAll(tmpList)
            historyAdapter.setList(historyList)
        }
        updateHistoryView()
    }

    override fun getLayoutId(): Int = R.layout.activity_search

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    /**
     * The adapters must be assigned before initListener runs at the end, because it registers
     * callbacks on each of them.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Title bar
        mDataBinding.toolbar.tvTitle.text = "搜索"
        mDataBinding.toolbar.ivBack.setOnClickListener { onBackClick(it) }
        adStartFeed(mDataBinding.flHistoryAd)

        // Init recyclers
        mDataBinding.destinationRecycler.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        destinationAdapter = SearchDestinationAdapter()
        mDataBinding.destinationRecycler.adapter = destinationAdapter

        mDataBinding.stationRecycler.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        stationAdapter = SearchStationAdapter(this)
        mDataBinding.stationRecycler.adapter = stationAdapter

        mDataBinding.linesRecycler.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // A 1dp divider in #F2F2F2 separates bus-line rows only; the other lists get no
        // decoration.
        mDataBinding.linesRecycler.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .size(DensityUtil.dp2px(1))
                .color("#F2F2F2".toColor())
                .build()
        )
        busLineAdapter = SearchBusLineAdapter()
        mDataBinding.linesRecycler.adapter = busLineAdapter

        mDataBinding.historyRecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        historyAdapter = SearchHistoryAdapter()
        mDataBinding.historyRecycler.adapter = historyAdapter

        // Listeners
        initListener()
    }

    private fun initListener() {
        mDataBinding.tvSearch.setOnClickListener { onSearchClick(it) }
        mDataBinding.imgDelete.setOnClickListener { onClearHistoryClick(it) }
        historyAdapter.setOnItemClickListener { adapter, view, position ->
            onHistoryItemClick(adapter, view, position)
        }
        busLineAdapter.setCallback(object : SearchBusLineAdapter.BusLineCallback {
            override fun onBusLineSelected(item: BusLineBean) {
                // When ProjectConfig.config.isShowAdIcon is set, the line is saved and opened only
                // from startRewardVideoAD's onReward callback; otherwise it is saved and opened at
                // once. Either way the activity starts inside mViewModel.insert's callback, after
                // the insert.
                if (ProjectConfig.config.isShowAdIcon) {
                    startRewardVideoAD(
                        onReward = {
                            mViewModel.insert(item) {
                                val intent = Intent(requireContext(), RealtimeBusLineActivity::class.java)
                                intent.putExtra("ARGUMENT_BUS_LINE", item)
                                startActivity(intent)
                            }
                        }
                    )
                } else {
                    mViewModel.insert(item) {
                        val intent = Intent(requireContext(), RealtimeBusLineActivity::class.java)
                        intent.putExtra("ARGUMENT_BUS_LINE", item)
                        startActivity(intent)
                    }
                }
            }
        })
        destinationAdapter.setCallback(object : SearchDestinationAdapter.DestinationCallback {
            override fun onDestinationSelected(item: PoiItemV2) {
                // The route screen opens only when every requested location permission is granted;
                // a denial does nothing.
                PermissionHelper.requestLocationPermission(requireActivity()) { grantAll, _, _ ->
                    if (grantAll) {
                        val intent = Intent(this@SearchActivity, RouterDestinationActivity::class.java)
                        val searchDestinationBean = SearchDestinationBean(
                            item.title,
                            LatLng(item.latLonPoint.latitude, item.latLonPoint.longitude)
                        )
                        intent.putExtra("ARGUMENT_DESTINATION", searchDestinationBean)
                        startActivity(intent)
                    }
                }
            }
        })
        stationAdapter.setCallback(object : SearchStationAdapter.StationCallback {
            override fun onStationSelected(item: HomeStationBean) {
                PermissionHelper.requestLocationPermission(requireActivity()) { grantAll, _, _ ->
                    if (grantAll) {
                        val intent = Intent(this@SearchActivity, RouterDestinationActivity::class.java)
                        val searchDestinationBean = SearchDestinationBean(
                            item.stationName,
                            LatLng(item.latlng?.latitude?:0.0, item.latlng?.longitude?:0.0)
                        )
                        intent.putExtra("ARGUMENT_DESTINATION", searchDestinationBean)
                        startActivity(intent)
                    }
                }
            }

            // Opening a station's line details needs no location permission, unlike
            // onStationSelected.
            override fun onStationDetailSelected(item: HomeStationBean) {
                val intent = Intent(this@SearchActivity, StationBusLineDetailActivity::class.java)
                intent.putExtra("ARGUMENT_STATION_BEAN", item)
                startActivity(intent)
            }
        })
        // More container listeners
        mDataBinding.tvStationMore.setOnClickListener { openStationMore(it) }
        mDataBinding.tvDestinationMore.setOnClickListener { openDestinationMore(it) }
        mDataBinding.tvLinesMore.setOnClickListener { openBusLineMore(it) }
    }
}
