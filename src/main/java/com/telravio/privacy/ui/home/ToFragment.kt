/*
 * Home fragment that shows the current weather and the bus stations near a selected city, and
 * opens line or station screens from that list. lazyLoadData and a city-picker result both load
 * weather and call searchPois, which runs one POI query. onPoiSearched then starts one bus-station
 * search per POI, and each of those reports once to onStationsCollected. When every search has
 * reported, the list is rebuilt in one step. Selecting a bus line in the adapter loads matching
 * lines through the view model, stores the chosen one and opens the realtime screen.
 */
package com.telravio.privacy.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.busline.BusLineItem
import com.amap.api.services.busline.BusStationQuery
import com.amap.api.services.busline.BusStationSearch
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.poisearch.PoiResultV2
import com.amap.api.services.poisearch.PoiSearchV2
import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.LoadingUtils
import com.cssq.base.util.ToastUtil
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.telravio.privacy.databinding.FragmentToBinding
import com.telravio.privacy.event.RefreshCityEvent
import com.telravio.privacy.repository.bean.BusLineBean
import com.telravio.privacy.repository.bean.HomeStationBean
import com.telravio.privacy.ui.home.activity.SearchActivity
import com.telravio.privacy.ui.home.activity.SelectCityActivity
import com.telravio.privacy.ui.home.adapter.HomeStationAdapter
import com.telravio.privacy.ui.home.bean.CityBean
import com.telravio.privacy.ui.home.viewmodel.HomeFragmentViewModel
import com.telravio.privacy.ui.mine.activity.StationDetailActivity
import com.telravio.privacy.ui.realtime.RealtimeBusLineActivity
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdapterItem
import unnamed.BusLineNameUtils
import unnamed.DensityUtil
import unnamed.LocalCache
import unnamed.LocationHelper
import unnamed.PermissionHelper
import unnamed.gone
import unnamed.toColor
import unnamed.visible

class ToFragment :
    BaseLazyFragment<HomeFragmentViewModel, FragmentToBinding>(),
    PoiSearchV2.OnPoiSearchListener {

    /**
     * Assigned in initView; refreshEmptyState, searchPois and setupListeners all use it, so none
     * of them may run before initView.
     */
    private lateinit var listAdapter: HomeStationAdapter

    /**
     * Number of station searches still expected for the current POI result; set in onPoiSearched
     * before any of those searches starts.
     */
    private var poiCount = 0
    /**
     * Counts station searches that have reported; the list is built only when it equals poiCount,
     * and searchPois resets it to zero.
     */
    private var completedSearches = 0

    private var defaultCity = ""

    /**
     * Reset to 1 by searchPois, so only the first page of POIs is ever requested.
     */
    private var pageNum = 1
    /**
     * Caps one POI page at 5 results, and therefore at 5 parallel station searches.
     */
    private var pageSize = 5

    private val listItems = ArrayList<AdapterItem>()
    /**
     * Collects stations from every station search of the current round; listItems is rebuilt from
     * it once all searches have reported.
     */
    private val stationBeans = ArrayList<HomeStationBean>()

    private var pendingKeyword = ""

    /**
     * Registered as a field initializer so the launcher exists before the fragment is started, as
     * the Activity Result API requires.
     */
    private val cityPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The chosen city is read back from LocalCache, not from the result Intent. It only
            // shows if the picker stored it before returning RESULT_OK.
            val json = LocalCache.getCityInfo()
            // With no cached city, neither the city label nor the list or weather is refreshed.
            if (json.isNotEmpty()) {
                val selected = Gson().fromJson(json, CityBean::class.java)
                mDataBinding.tvCity.text = selected.city
                searchPois()
                loadWeather(selected.city ?: "")
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_to

    override fun initView(savedInstanceState: Bundle?) {
        // Pads fl_content by the status bar height so the title area is not drawn under it.
        ImmersionBar.with(this).titleBar(R.id.fl_content).init()

        mDataBinding.llSearch.setOnClickListener { onSearchClick() }

        mDataBinding.rvStation.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .size(DensityUtil.dp2px(1))
                    .color("#F2F2F2".toColor())
                    .build()
            )
            listAdapter = HomeStationAdapter(requireActivity(), mViewModel)
            // Only taps on ll_more inside a row reach onItemClick; other taps in the row are left
            // to the adapter.
            listAdapter.addChildClickViewIds(R.id.ll_more)
            listAdapter.setOnItemChildClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
            adapter = listAdapter
            listAdapter.registerListeners()
        }

        setupListeners()
    }

    /**
     * Shows the empty view with a feed ad when the adapter holds nothing; otherwise hides it.
     */
    private fun refreshEmptyState() {
        if (listAdapter.itemCount > 0) {
            mDataBinding.llEmpty.gone()
        } else {
            mDataBinding.llEmpty.visible()
            (requireActivity() as AdBaseActivity<*, *>).adStartFeed(mDataBinding.flEmptyAd)
        }
        // Deferred 500 ms so the RecyclerView has laid out its rows before the adapter loads feeds
        // for the visible ones.
        Handler(Looper.getMainLooper()).postDelayed({ listAdapter.loadVisibleFeeds() }, 500)
    }

    /**
     * Every call ends in exactly one onStationsCollected call, with the filtered stations or an
     * empty list on a non-1000 code or an empty result, so completedSearches can reach poiCount.
     */
    private fun searchBusStations(keyword: String) {
        val areaCode = LocalCache.getCityCode().ifEmpty { "010" }
        val query = BusStationQuery(keyword, areaCode).apply {
            pageSize = 20
            pageNumber = 0
        }
        val search = BusStationSearch(requireContext(), query)
        search.setOnBusStationSearchListener { result, errCode ->
            if (errCode == 1000) {
                if (result != null && result.pageCount > 0 && result.busStations != null &&
                    (result.busStations?.size ?: 0) > 0) {
                    val stations = result.busStations
                    val filtered = ArrayList<HomeStationBean>()
                    for (station in stations) {
                        // Stations without lines are dropped.
                        if (station.busLineItems.isEmpty()) continue
                        val lines = ArrayList<BusLineItem>()
                        for (lineItem in station.busLineItems) {
                            // Lines whose name contains 停运 are skipped, as are lines missing an
                            // origin or terminal name.
                            if (lineItem.busLineName.contains("停运")) continue
                            if (lineItem.terminalStation.isEmpty() || lineItem.originatingStation.isEmpty()) continue
                            lines.add(lineItem)
                        }
                        // A station is kept only if at least one line passes the filters.
                        if (lines.isEmpty()) continue
                        // Empties the station's own line list; the bean keeps the filtered copy in
                        // lines.
                        station.busLineItems.clear()
                        filtered.add(
                            HomeStationBean(
                                station.busStationName,
                                "", false,
                                station.latLonPoint, lines, false
                            )
                        )
                    }
                    onStationsCollected(filtered)
                    return@setOnBusStationSearchListener
                }
            }
            onStationsCollected(ArrayList())
        }
        search.setQuery(query)
        search.searchBusStationAsyn()
    }

    /**
     * Clears the list and all accumulated state before a new round, so stations from a previous
     * city never mix into the new result.
     */
    private fun searchPois() {
        pageNum = 1
        listAdapter.setList(null)
        listItems.clear()
        stationBeans.clear()
        completedSearches = 0

        val areaCode = LocalCache.getCityCode().ifEmpty { "010" }
        // Empty keyword with a type code and area code, sorted by distance; the area falls back to
        // "010" when no city code is cached.
        val query = PoiSearchV2.Query("", "150700", areaCode).apply {
            pageSize = this@ToFragment.pageSize
            pageNum = this@ToFragment.pageNum
            isDistanceSort = true
        }

        val searcher = PoiSearchV2(requireContext(), query)
        val loc = LocationHelper.getInstance()
        // Restrict the search to a 10,000 m radius around the device only when the queried area is
        // the located city and location permission is granted. Otherwise the whole area is searched.
        if (areaCode == loc.getCityCode() && PermissionHelper.hasLocationPermission()) {
            // The radius is in metres; the last argument asks the SDK to sort within the bound by
            // distance.
            searcher.bound = PoiSearchV2.SearchBound(loc.getCurrentLatLonPoint(), 10000, true)
        }
        searcher.setOnPoiSearchListener(this)
        searcher.searchPOIAsyn()
    }

    /**
     * Any failure, a missing query or an empty POI list falls through to refreshEmptyState, which
     * shows the empty view on a fresh round.
     */
    override fun onPoiSearched(result: PoiResultV2?, code: Int) {
        if (code == 1000 && result?.query != null) {
            val pois = result.pois
            if (pois.isNotEmpty()) {
                // poiCount is set before any station search starts, because each search reports
                // asynchronously. When POI search fails or returns nothing, no station searches
                // start and the empty view shows.
                poiCount = pois.size
                for (poi in pois) {
                    searchBusStations(poi.title)
                }
                return
            }
        }
        refreshEmptyState()
    }

    override fun onPoiItemSearched(item: PoiItemV2?, code: Int) {}

    /**
     * Example: three POIs whose searches yield 2, 0 and 1 stations. After the third call
     * stationBeans holds 3 beans and listItems becomes station, type-2 entry, station, station. If
     * every search yields nothing, no type-2 entry is added and the empty view shows.
     */
    private fun onStationsCollected(stations: List<HomeStationBean>) {
        completedSearches++
        stationBeans.addAll(stations)
        if (completedSearches == poiCount) {
            listItems.clear()
            for (i in stationBeans.indices) {
                listItems.add(AdapterItem(1, stationBeans[i]))
                // A single type-2 entry with null data follows the first station; onItemClick
                // ignores it.
                if (i == 0) {
                    listItems.add(AdapterItem(2, null))
                }
            }
            listAdapter.setListAndLoadFeeds(listItems)
            refreshEmptyState()
        }
    }

    /**
     * Weather uses the cached city when there is one and defaultCity otherwise; the station search
     * runs in both cases.
     */
    override fun lazyLoadData() {
        val json = LocalCache.getCityInfo()
        if (json.isNotEmpty()) {
            val city = Gson().fromJson(json, CityBean::class.java)
            mDataBinding.tvCity.text = city.city
            loadWeather(city.city ?: "")
        } else {
            loadWeather(defaultCity)
        }
        searchPois()
    }

    private fun loadWeather(city: String) {
        // An empty city name is replaced before the request, so the view model never receives an
        // empty one.
        mViewModel.getWeatherInfo(city.ifEmpty { "北京" }) { weatherBean ->
            val temp = weatherBean.result?.realtime?.temperature
            val info = weatherBean.result?.realtime?.info
            mDataBinding.tvTemperature.text = "${temp}°C"
            mDataBinding.tvWeather.text = info
            // Maps the weather text to an icon; several heavy-rain texts share su16, and any
            // unknown text, including null, falls back to su9.
            val resId = when (info) {
                "雷阵雨伴有冰雹" -> R.drawable.su8
                "晴" -> R.drawable.su22
                "阴" -> R.drawable.su3
                "中雨" -> R.drawable.su13
                "中雪" -> R.drawable.su16
                "多云" -> R.drawable.su1
                "大雨" -> R.drawable.su15
                "大雪" -> R.drawable.su7
                "小雨" -> R.drawable.su12
                "小雪" -> R.drawable.su5
                "暴雨" -> R.drawable.su16
                "暴雪" -> R.drawable.su7
                "阵雨" -> R.drawable.su14
                "阵雪" -> R.drawable.su10
                "大暴雨" -> R.drawable.su16
                "雨夹雪" -> R.drawable.su4
                "雷阵雨" -> R.drawable.su21
                "特大暴雨" -> R.drawable.su16
                else -> R.drawable.su9
            }
            mDataBinding.ivWeather.setImageResource(resId)
        }
    }

    private fun setupListeners() {
        listAdapter.setSelectCallback(object : HomeStationAdapter.BusLineSelectListener {
            // Shows a loading dialog that each branch below closes before navigating or showing a
            // toast.
            override fun onBusLineSelected(item: BusLineItem, currentStation: String) {
                LoadingUtils.showLoadingDialog(requireContext(), "数据加载中...")

                // Cuts the short name at its first 路, so a short name "12路快线" becomes "12"; names
                // without 路 stay whole.
                var name = BusLineNameUtils.getShortName(item.busLineName)
                val index = name.indexOf("路")
                if (index != -1) {
                    name = name.substring(0, index)
                }

                // Uses the cached city's cityid as an Int, or 73 when no city is cached.
                val city = LocalCache.getCityInfo().takeIf { it.isNotEmpty() }
                    ?.let { Gson().fromJson(it, CityBean::class.java).cityid }
                    ?.toInt() ?: 73

                mViewModel.loadBusLines(city, name) { lines ->
                    if (lines.isNotEmpty()) {
                        var selected: BusLineBean? = null
                        // Picks the first line whose bus_staname is non-empty and appears inside
                        // the truncated name; lines with no such match lead to the not-found
                        // toast.
                        for (line in lines) {
                            val staName = line.bus_staname
                            if (staName != null && staName.isNotEmpty() &&
                                name.contains(staName)) {
                                selected = line
                                break
                            }
                        }
                        if (selected != null) {
                            LoadingUtils.closeDialog()

                            // When the ad icon is enabled, the line is stored and the screen
                            // opened only from the reward callback.
                            if (ProjectConfig.config.isShowAdIcon) {
                                startRewardVideoAD(onReward = {
                                    mViewModel.insert(selected!!) {
                                        val intent = Intent(requireContext(), RealtimeBusLineActivity::class.java).apply {
                                            putExtra("ARGUMENT_BUS_LINE", selected as Parcelable)
                                            putExtra("ARGUMENT_CURRENT_STATION", currentStation)
                                        }
                                        startActivity(intent)
                                    }
                                })
                            } else {
                                // The realtime screen opens only after the insert callback runs,
                                // with the line as a Parcelable and the tapped station name.
                                mViewModel.insert(selected) {
                                    val intent = Intent(requireContext(), RealtimeBusLineActivity::class.java).apply {
                                        putExtra("ARGUMENT_BUS_LINE", selected as Parcelable)
                                        putExtra("ARGUMENT_CURRENT_STATION", currentStation)
                                    }
                                    startActivity(intent)
                                }
                            }
                        } else {
                            LoadingUtils.closeDialog()
                            ToastUtil.showShort(requireContext().resources.getString(R.string.cannot_find_line))
                        }
                    } else {
                        LoadingUtils.closeDialog()
                        ToastUtil.showShort(requireContext().resources.getString(R.string.cannot_find_line))
                    }
                }
            }
        })

        mDataBinding.llCity.setOnClickListener { onSelectCityClick() }
    }

    private fun onSelectCityClick() {
        cityPickerLauncher.launch(Intent(requireContext(), SelectCityActivity::class.java))
    }

    private fun onSearchClick() {
        val intent = Intent(requireActivity(), SearchActivity::class.java)
        startActivity(intent)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only type-1 rows carry a HomeStationBean; the type-2 entry has null data and is ignored.
        val item = listAdapter.data[position]
        if (item.itemType == 1) {
            val intent = Intent(requireContext(), StationDetailActivity::class.java).apply {
                putExtra("bean", listAdapter.data[position].data as HomeStationBean)
            }
            startActivity(intent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    fun onCity(event: RefreshCityEvent) {
    }

    /**
     * No LiveData observers: weather, bus lines and inserts all return through callbacks passed to
     * the view model.
     */
    override fun initDataObserver() {}

    override fun regEvent() = true
}
