/*
 * Lets the user pick a city for bus queries from a grouped list, a grid of hot cities, a name
 * search or the device location, saves the pick as Gson JSON through CityStorage, and closes. City
 * groups come from the view model's LiveData and fill both lists, and the search box filters the
 * grouped list's data into a flat search list. Most selection paths call resolveCityCode on the
 * view model, save a fresh CityBean on success, and leave through onBackPressed whether it
 * succeeds or fails. LocationHelper reports to onLocationChanged, which always fills the location
 * labels but saves and leaves only after the user has tapped the location text.
 */
package com.telravio.privacy.ui.home.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bushscan.riding.R
import com.cssq.base.util.LoadingUtils
import com.cssq.base.util.ToastUtil
import com.google.gson.Gson
import com.telravio.privacy.base.BusinessBaseActivity
import com.telravio.privacy.databinding.ActivitySelectCityBinding
import com.telravio.privacy.event.SwitchCityEvent
import com.telravio.privacy.ui.home.adapter.SearchCityItemAdapter
import com.telravio.privacy.ui.home.adapter.SelectCityAdapter
import com.telravio.privacy.ui.home.bean.CityBean
import com.telravio.privacy.ui.home.viewmodel.SelectCityActivityViewModel
import org.greenrobot.eventbus.EventBus
import unnamed.CityStorage
import unnamed.LocationHelper
import unnamed.PermissionHelper
import unnamed.gone
import unnamed.visible

class SelectCityActivity : BusinessBaseActivity<SelectCityActivityViewModel, ActivitySelectCityBinding>(),
    LocationHelper.OnLocationListener {
    /**
     * Grouped city list. Its current data is also what filterCities searches, so search results
     * depend on what this adapter holds.
     */
    private lateinit var mListAdapter: SelectCityAdapter
    /**
     * Hot-city grid. It holds one single-city list per hot city, built in initDataObserver.
     */
    private lateinit var mHotListAdapter: SelectCityAdapter
    /**
     * Flat list of search matches, replaced on every search.
     */
    private lateinit var mSearchListAdapter: SearchCityItemAdapter
    /**
     * Starts false, and nothing in this class clears it once a tap has set it, so every later
     * location result also saves the city and leaves.
     */
    private var locationGranted = false


    override fun getLayoutId(): Int {
        return R.layout.activity_select_city
    }

    override fun initDataObserver() {
        // Both adapters are lateinit and only assigned in initView, so this observer depends on
        // initView having run before the first emission.
        mViewModel.getCityGroupsLiveData().observe(this) {
            // Each hot city is wrapped in its own one-item list to fit the adapter's list-of-lists
            // type. For example, groups [[A hot, B], [C hot]] give the hot grid [[A], [C]].
            val allCity = arrayListOf<List<CityBean>>()
            it.forEach { group ->
                group.forEach { cityInfo ->
                    if (cityInfo.isHot == true) {
                        allCity.add(mutableListOf(cityInfo))
                    }
                }
            }
            mHotListAdapter.setList(allCity)
            mListAdapter.setList(it)
            // Closes the dialog opened in loadData once the first city data arrives.
            LoadingUtils.closeDialog()
        }
    }

    /**
     *  状态栏
     */
    override fun statusBarView(): View {
        return mDataBinding.vStatusBar
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.refreshCityData()

        // Clearing only empties the field. The full lists return the next time the search button
        // is pressed with an empty box.
        mDataBinding.clear.setOnClickListener {
            mDataBinding.searchEdit.setText("")
        }
        mDataBinding.backIcon.setOnClickListener {
            onBackPressed()
        }
        // 确认按钮事件
        mDataBinding.searchButton.setOnClickListener {
            // A non-empty query switches to the search list and hides the hot grid, the grouped
            // list and the hot header. An empty query restores all of them, including the location
            // row that filterCities hides.
            if (mDataBinding.searchEdit.text.toString().isNotEmpty()) {
                mDataBinding.clear.visible()
                // 隐藏版块
                mDataBinding.rcvHot.gone()
                mDataBinding.recyclerViewSearch.visible()
                mDataBinding.recyclerView.gone()
                mDataBinding.hot.gone()
                filterCities(mDataBinding.searchEdit.text.toString())
            } else {
                mDataBinding.clear.gone()
                mDataBinding.rcvHot.visible()
                mDataBinding.recyclerViewSearch.gone()
                mDataBinding.recyclerView.visible()
                mDataBinding.hot.visible()
                mDataBinding.llLocation.visible()
            }
        }

        // 定位图标点击事件
        mDataBinding.locationCityText.setOnClickListener {
            // Only the all-granted flag is read, so a partial grant does nothing.
            PermissionHelper.requestLocationPermission(requireActivity()) { all, grantedList, deniedList ->
                if (all) {
                    // This flag is set only after a tap on the location text. onLocationChanged
                    // saves the city and leaves only while it is true, so the automatic locate in
                    // initView just fills in the two labels.
                    locationGranted = true
                    startLocating()
                }
            }
        }

        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mListAdapter = SelectCityAdapter(requireActivity())
        mDataBinding.recyclerView.adapter = mListAdapter
        mDataBinding.recyclerViewSearch.layoutManager =
            LinearLayoutManager(
                requireContext(), LinearLayoutManager.VERTICAL, false
            )
        mSearchListAdapter = SearchCityItemAdapter()
        mDataBinding.recyclerViewSearch.adapter = mSearchListAdapter
        // 设置热门城市网格布局管理器
        mDataBinding.rcvHot.layoutManager = GridLayoutManager(requireContext(), 4)
        // The hot grid and the grouped list share SelectCityAdapter. The grid's instance is built
        // with an extra true argument.
        mHotListAdapter = SelectCityAdapter(requireActivity(), true)
        mDataBinding.rcvHot.adapter = mHotListAdapter
        initListener()
        // With permission already held, locating starts at once, but locationGranted is still
        // false, so the result only fills the labels.
        if (PermissionHelper.hasLocationPermission()) {
            startLocating()
        }
    }

    override fun loadData() {
        // The dialog stays up until the city-group observer fires.
        LoadingUtils.showLoadingDialog(requireContext(), "数据加载中...")
        mViewModel.loadCities()
    }

    /**
     * 初始化监听器
     */
    private fun initListener() {
        // Search results are a flat list, so the position indexes the adapter's data directly.
        mSearchListAdapter.setOnItemClickListener { adapter, _, position ->
            val item = mSearchListAdapter.data[position]
            if (item.isLocation == true) {
                PermissionHelper.requestLocationPermission(requireActivity()) { all, grantedList, deniedList ->
                    val location = LocationHelper.getInstance().getCityName()
                    if (all) {
                        // When CityStorage already holds a saved city, the tapped item is resolved
                        // like an ordinary city.
                        if (CityStorage.getSavedText().isNotEmpty()) {
                            // A null city name falls back to a fixed default name, both for the
                            // resolve call and for nothing else in this block.
                            mViewModel.resolveCityCode(item.city ?: "北京", {
                                // The id comes from an exact name match in the view model's list.
                                // With no match the saved id is an empty string.
                                val cityBean = mViewModel.getCityList().find { it.city == item.city }
                                val cityId = cityBean?.cityid ?: ""
                                val gson = Gson()
                                // The saved bean carries only the id and name, with all three
                                // flags set to false.
                                val savedCity = CityBean(cityId, item.city, false, false, false)
                                val json = gson.toJson(savedCity)
                                CityStorage.saveCity(json)
                                onBackPressed()
                            }, {
                                onBackPressed()
                                ToastUtil.showShort("不支持该城市的公交查询")
                            })
                            return@requestLocationPermission
                        }
                        if (location.isNotEmpty()) {
                            // 在城市列表中查找匹配的城市并保存
                            for (city in mViewModel.getCityList()) {
                                // The stored name must contain the tapped name. For example, the
                                // tapped name "苏州" matches a stored "苏州市". A null tapped name
                                // becomes "", which matches the first city in the list. If nothing
                                // matches, nothing is saved, but the activity still closes.
                                if ((city.city ?: "").contains(item.city ?: "")) {
                                    val gson = Gson()
                                    val json = gson.toJson(city)
                                    CityStorage.saveCity(json)
                                    break
                                }
                            }
                            onBackPressed()
                            return@requestLocationPermission
                        } else {
                            // 尚未获取到定位城市，重新定位
                            startLocating()
                        }
                    }
                }
                return@setOnItemClickListener
            }
            // Ordinary cities are resolved first. Success saves a new bean and closes. Failure
            // closes and then shows a short toast saying the city is not supported.
            mViewModel.resolveCityCode(item.city ?: "北京", {
                val cityBean = mViewModel.getCityList().find { it.city == item.city }
                val cityId = cityBean?.cityid ?: ""
                val gson = Gson()
                val savedCity = CityBean(cityId, item.city, false, false, false)
                val json = gson.toJson(savedCity)
                CityStorage.saveCity(json)
                onBackPressed()
            }, {
                onBackPressed()
                ToastUtil.showShort("不支持该城市的公交查询")
            })
        }
        // 热门城市点击事件
        mHotListAdapter.setCallback(object : SelectCityAdapter.CityCallback {
            override fun onCitySelected(item: CityBean) {
                if (item.isLocation == true) {
                    PermissionHelper.requestLocationPermission(requireActivity()) { all, grantedList, deniedList ->
                        val location = LocationHelper.getInstance().getCityName()
                        if (all) {
                            if (CityStorage.getSavedText().isNotEmpty()) {
                                mViewModel.resolveCityCode(item.city ?: "北京", {
                                    val cityBean = mViewModel.getCityList().find { it.city == item.city }
                                    val cityId = cityBean?.cityid ?: ""
                                    val gson = Gson()
                                    val savedCity = CityBean(cityId, item.city, false, false, false)
                                    val json = gson.toJson(savedCity)
                                    CityStorage.saveCity(json)
                                    onBackPressed()
                                }, {
                                    onBackPressed()
                                    ToastUtil.showShort("不支持该城市的公交查询")
                                })
                                return@requestLocationPermission
                            }
                            if (location.isNotEmpty()) {
                                // 在城市列表中查找匹配的城市并保存
                                for (city in mViewModel.getCityList()) {
                                    if ((city.city ?: "").contains(item.city ?: "")) {
                                        val gson = Gson()
                                        val json = gson.toJson(city)
                                        CityStorage.saveCity(json)
                                        break
                                    }
                                }
                                onBackPressed()
                            } else {
                                startLocating()
                            }
                        }
                    }
                    return
                }
                mViewModel.resolveCityCode(item.city ?: "北京", {
                    val cityBean = mViewModel.getCityList().find { it.city == item.city }
                    val cityId = cityBean?.cityid ?: ""
                    val gson = Gson()
                    val savedCity = CityBean(cityId, item.city, false, false, false)
                    val json = gson.toJson(savedCity)
                    CityStorage.saveCity(json)
                    onBackPressed()
                }, {
                    onBackPressed()
                    ToastUtil.showShort("不支持该城市的公交查询")
                })
            }
        })
        // 列表城市点击事件
        mListAdapter.setCallback(object : SelectCityAdapter.CityCallback {
            override fun onCitySelected(item: CityBean) {
                if (item.isLocation == true) {
                    PermissionHelper.requestLocationPermission(requireActivity()) { all, grantedList, deniedList ->
                        val location = LocationHelper.getInstance().getCityName()
                        if (all) {
                            if (CityStorage.getSavedText().isNotEmpty()) {
                                mViewModel.resolveCityCode(item.city ?: "北京", {
                                    val cityBean = mViewModel.getCityList().find { it.city == item.city }
                                    val cityId = cityBean?.cityid ?: ""
                                    val gson = Gson()
                                    val savedCity = CityBean(cityId, item.city, false, false, false)
                                    val json = gson.toJson(savedCity)
                                    CityStorage.saveCity(json)
                                    onBackPressed()
                                }, {
                                    onBackPressed()
                                    ToastUtil.showShort("不支持该城市的公交查询")
                                })
                                return@requestLocationPermission
                            }
                            if (location.isNotEmpty()) {
                                // 在城市列表中查找匹配的城市并保存
                                for (city in mViewModel.getCityList()) {
                                    if ((city.city ?: "").contains(item.city ?: "")) {
                                        val gson = Gson()
                                        val json = gson.toJson(city)
                                        CityStorage.saveCity(json)
                                        break
                                    }
                                }
                                onBackPressed()
                            } else {
                                startLocating()
                            }
                        }
                    }
                    return
                }
                mViewModel.resolveCityCode(item.city ?: "北京", {
                    val cityBean = mViewModel.getCityList().find { it.city == item.city }
                    val cityId = cityBean?.cityid ?: ""
                    val gson = Gson()
                    val savedCity = CityBean(cityId, item.city, false, false, false)
                    val json = gson.toJson(savedCity)
                    CityStorage.saveCity(json)
                    onBackPressed()
                }, {
                    onBackPressed()
                    ToastUtil.showShort("不支持该城市的公交查询")
                })
            }
        })
    }

    /**
     * 过滤城市信息
     */
    private fun filterCities(query: String) {
        // The keyword is handed to the adapter before the list is replaced, so the new rows see
        // the current query.
        mSearchListAdapter.setKeyword(query)
        val filteredWithIndex = arrayListOf<CityBean>()
        val groups: MutableList<List<CityBean>> = ArrayList()
        // Copies the grouped list's current groups, so the search covers whatever that adapter
        // holds at the moment of the search.
        groups.addAll(mListAdapter.data)
        for (group in groups) {
            val match = ArrayList<CityBean>()
            for (cityInfo in group) {
                // This is a case-sensitive substring test. For example, "州" matches both "广州" and
                // "杭州", and results keep the groups' order.
                if ((cityInfo.city ?: "").contains(query)) {
                    match.add(cityInfo)
                }
            }
            if (match.isNotEmpty()) {
                filteredWithIndex.addAll(match)
            }
        }
        mSearchListAdapter.setList(filteredWithIndex)
        mDataBinding.apply {
            // 隐藏版块
            rcvHot.gone()
            recyclerViewSearch.visible()
            recyclerView.gone()
            // Unlike the search button, this also hides the location row but leaves the hot header
            // as it was.
            llLocation.gone()
        }
    }

    /**
     * Failures are ignored. The labels keep their earlier text and the activity stays open.
     */
    override fun onLocationFailed(code: Int, errorInfo: String) {
    }

    /**
     *  拿到地址，更新  city信息
     */
    override fun onLocationChanged(
        latitude: Double,
        longitude: Double,
        address: String,
        poiName: String,
        cityCode: String,
        cityName: String,
        adCode: String
    ) {
        // Both labels are updated on every result, whether or not the user asked to locate.
        mDataBinding.currentCityText.text = cityName
        mDataBinding.locationCityText.text = cityName
        // 用户手动定位后，保存定位到的城市并返回
        if (locationGranted) {
            mViewModel.resolveCityCode(cityName, {
                // The exact name match gives the id. With no match the id is an empty string but
                // the name is still saved.
                val cityBean = mViewModel.getCityList().find { it.city == cityName }
                val cityId = cityBean?.cityid ?: ""
                val gson = Gson()
                val item = CityBean(cityId, cityName, false, false, false)
                val json = gson.toJson(item)
                CityStorage.saveCity(json)
                onBackPressed()
            }, {
                onBackPressed()
                ToastUtil.showShort("不支持该城市的公交查询")
            })
            // The event is posted right after resolveCityCode is called, in the same branch,
            // without depending on which of its callbacks runs.
            EventBus.getDefault().post(SwitchCityEvent())
        }
    }

    /**
     * Every exit returns RESULT_OK with an empty intent, including the failure paths. The chosen
     * city is therefore only visible through CityStorage.
     */
    override fun onBackPressed() {
        val intent = Intent()
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


    /**
     * Called from the location-text tap, the two location-item fallbacks and initView. Each call
     * starts a new location run.
     */
    fun startLocating() {
        // The helper is re-initialised with this activity as listener before each start, so
        // results come back to onLocationChanged.
        LocationHelper.getInstance().initLocation(requireContext(), this, true)
        LocationHelper.getInstance().startLocation()
    }
}
