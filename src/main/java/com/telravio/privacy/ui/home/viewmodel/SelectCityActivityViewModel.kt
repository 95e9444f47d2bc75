/*
 * Loads the city list for a city picker, sorts it by pinyin and splits it into groups by first
 * letter. It marks hot cities and the saved selection, then publishes the groups through
 * cityGroupsLiveData. Separately, resolveCityCode turns a city name into a code. It looks in the
 * built-in cityData table first, which refreshCityData can replace, and otherwise asks the
 * repository. It stores the code in CityStorage before calling back. cityList holds the unsorted
 * list from the last successful load.
 */
package com.telravio.privacy.ui.home.viewmodel

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.google.gson.Gson
import com.telravio.privacy.ui.home.bean.CityBean
import kotlinx.coroutines.launch
import unnamed.AppRepository
import unnamed.CityApiService
import unnamed.CityStorage
import unnamed.LocationHelper
import unnamed.onFailureOrError
import unnamed.success

class SelectCityActivityViewModel : BaseViewModel<AppRepository>() {

    /**
     * Each inner list is one first-letter group in pinyin order. A single-entry "无定位" group may be
     * placed in front of them.
     */
    private val cityGroupsLiveData: MutableLiveData<List<List<CityBean>>> = MutableLiveData()
    private var cityList: ArrayList<CityBean> = ArrayList()

    /**
     * The service is built on its first use in loadCities, not when the view model is created.
     */
    private val apiServiceLazy = lazy { CityApiService() }
    private val apiService: CityApiService
        get() = apiServiceLazy.value

    /**
     * This is the name-to-code table that resolveCityCode checks before using the network. Keys
     * must match the full name, including the suffix.
     */
    @Keep
    private var cityData: Map<String, String> = mutableMapOf(
        "北京市" to "1100",
        "天津市" to "1200",
        "石家庄市" to "1301",
        "太原市" to "1401",
        "呼和浩特市" to "1501",
        "沈阳市" to "2101",
        "大连市" to "2102",
        "长春市" to "2201",
        "哈尔滨市" to "2301",
        "上海市" to "3100",
        "南京市" to "3201",
        "无锡市" to "3202",
        "徐州市" to "3203",
        "常州市" to "3204",
        "苏州市" to "3205",
        "南通市" to "3206",
        "杭州市" to "3301",
        "宁波市" to "3302",
        "温州市" to "3303",
        "绍兴市" to "3306",
        "金华市" to "3307",
        "台州市" to "3310",
        "合肥市" to "3401",
        "芜湖市" to "3402",
        "滁州市" to "3411",
        "福州市" to "3501",
        "厦门市" to "3502",
        "南昌市" to "3601",
        "济南市" to "3701",
        "青岛市" to "3702",
        "郑州市" to "4101",
        "洛阳市" to "4103",
        "许昌市" to "4110",
        "武汉市" to "4201",
        "长沙市" to "4301",
        "湘潭市" to "4303",
        "湘西土家族苗族自治州" to "4331",
        "广州市" to "4401",
        "深圳市" to "4403",
        "佛山市" to "4406",
        "东莞市" to "4419",
        "南宁市" to "4501",
        "重庆市" to "5000",
        "成都市" to "5101",
        "贵阳市" to "5201",
        "昆明市" to "5301",
        "西安市" to "6101",
        "兰州市" to "6201",
        "乌鲁木齐市" to "6501",
        "香港特别行政区" to "8100",
        "澳门特别行政区" to "8200"
    )

    /**
     * 加载城市数据
     */
    fun loadCities() {
        // On failure nothing is published, so observers keep whatever groups they last received.
        viewModelScope.launch {
            val result = apiService.fetchCities("city", "app@mail.example")
            result.success { bean ->
                setCityList(bean)
                // Sorting brings cities with the same initial together, so the loop can start a
                // new group wherever the initial changes.
                val list = bean.sortedWith { o1, o2 -> compareValues(o1.pinyin, o2.pinyin) }

                val groups = mutableListOf<List<CityBean>>()
                var group = mutableListOf<CityBean>()
                // The seed is the first city's initial, so the first iteration does not close an
                // empty group. For example, "baoding", "beijing", "chengdu" give [baoding,
                // beijing] closed inside the loop, with [chengdu] still open.
                var first = if (list.isNotEmpty()) list[0].pinyin.substring(0, 1) else ""

                // The selection is saved as CityBean JSON. Empty text means no bean gets select
                // set.
                val locationJson = CityStorage.getSavedText()
                val hotList = mutableListOf<CityBean>()
                var cityBean: CityBean? = null
                var locationBean: CityBean? = null
                if (locationJson.isNotEmpty()) {
                    locationBean = Gson().fromJson(locationJson, CityBean::class.java)
                }
                for (bean in list) {
                    val key = bean.pinyin.substring(0, 1)
                    // A group is only closed here. The last one is still open when the loop ends.
                    if (key != first) {
                        first = key
                        groups.add(group)
                        group = mutableListOf()
                    }
                    group.add(bean)

                    // 标记热门城市，无定位时生成“无定位”项
                    if (LocationHelper.getInstance().getCityName().isNotEmpty()) {
                        val cityName = bean.city ?: ""
                        if (isHotCity(cityName)) {
                            bean.isHot = true
                            hotList.add(bean)
                        }
                    } else {
                        cityBean = CityBean("", "无定位", false, true, true)
                        val cityName = bean.city ?: ""
                        if (isHotCity(cityName)) {
                            bean.isHot = true
                            hotList.add(bean)
                        }
                    }

                    // 设置当前选中
                    if (locationBean != null) {
                        // Matching is done by cityid, so more than one bean can be selected if ids
                        // repeat.
                        if (locationBean.cityid == bean.cityid) {
                            bean.select = true
                        }
                    }
                }
                // Only one "无定位" entry is added, however many cities the loop visited.
                // The screen builds its hot grid from the hot marks in the groups, so the entry
                // reaches it as a group of its own, first.
                if (cityBean != null) {
                    hotList.add(0, cityBean)
                    groups.add(0, listOf(cityBean))
                }
                // This adds the group still open from the loop. The check skips it when the list
                // was empty.
                if (group.isNotEmpty()) {
                    groups.add(group)
                }
                cityGroupsLiveData.value = groups
            }.onFailureOrError { }
        }
    }

    fun getCityList(): ArrayList<CityBean> {
        return cityList
    }

    fun getCityGroupsLiveData(): MutableLiveData<List<List<CityBean>>> {
        return cityGroupsLiveData
    }

    /**
     * 解析城市代码
     */
    fun resolveCityCode(name: String, callback: () -> Unit, error: () -> Unit) {
        // A hit in the table calls callback at once, without a coroutine. Otherwise callback runs
        // only after the fetched code is saved, and error runs on failure. A null citycode is
        // saved as an empty string.
        if (cityData.containsKey(name)) {
            CityStorage.saveCityCode(cityData[name] ?: "")
            callback()
        } else {
            viewModelScope.launch {
                val map = HashMap<String, Any>()
                map["name"] = name
                repository.fetchCityCode(map)
                    .success { item ->
                        CityStorage.saveCityCode(item.citycode ?: "")
                        callback()
                    }
                    .onFailureOrError {
                        error()
                    }
            }
        }
    }

    /**
     * 重新加载城市数据
     */
    fun refreshCityData() {
        // If stored data is null, the current table stays as it is.
        CityStorage.loadCityData()?.let { data ->
            cityData = data
        }
    }

    /**
     * 判断是否是热门城市
     */
    fun isHotCity(city: String): Boolean {
        // Names must match exactly, including the "市" suffix.
        return city == "西安市" ||
            city == "广州市" ||
            city == "上海市" ||
            city == "成都市" ||
            city == "北京市" ||
            city == "重庆市" ||
            city == "沈阳市" ||
            city == "青岛市" ||
            city == "佛山市" ||
            city == "南京市" ||
            city == "天津市" ||
            city == "深圳市"
    }

    /**
     * The reference is kept as it is, so later changes to the caller's list show up in
     * getCityList.
     */
    fun setCityList(cityList: ArrayList<CityBean>) {
        this.cityList = cityList
    }
}
