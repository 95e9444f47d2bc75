package com.telravio.privacy.ui.city.viewmodel

import com.cssq.base.base.BaseViewModel
import com.cssq.base.base.BaseRepository
import unnamed.CityCodeProvider

class SubwayCityViewModel : BaseViewModel<BaseRepository>() {
    /**
     * Keys are full names with their suffix, matched by exact string equality.
     */
    var cityCodes = mapOf(
        "北京市" to "1100", // 北京市
        "天津市" to "1200", // 天津市
        "石家庄市" to "1301", // 石家庄市
        "太原市" to "1401", // 太原市
        "呼和浩特市" to "1501", // 呼和浩特市
        "沈阳市" to "2101", // 沈阳市
        "大连市" to "2102", // 大连市
        "长春市" to "2201", // 长春市
        "哈尔滨市" to "2301", // 哈尔滨市
        "上海市" to "3100", // 上海市
        "南京市" to "3201", // 南京市
        "无锡市" to "3202", // 无锡市
        "徐州市" to "3203", // 徐州市
        "常州市" to "3204", // 常州市
        "苏州市" to "3205", // 苏州市
        "南通市" to "3206", // 南通市
        "杭州市" to "3301", // 杭州市
        "宁波市" to "3302", // 宁波市
        "温州市" to "3303", // 温州市
        "绍兴市" to "3306", // 绍兴市
        "金华市" to "3307", // 金华市
        "台州市" to "3310", // 台州市
        "合肥市" to "3401", // 合肥市
        "芜湖市" to "3402", // 芜湖市
        "滁州市" to "3411", // 滁州市
        "福州市" to "3501", // 福州市
        "厦门市" to "3502", // 厦门市
        "南昌市" to "3601", // 南昌市
        "济南市" to "3701", // 济南市
        "青岛市" to "3702", // 青岛市
        "郑州市" to "4101", // 郑州市
        "洛阳市" to "4103", // 洛阳市
        "许昌市" to "4110", // 许昌市
        "武汉市" to "4201", // 武汉市
        "长沙市" to "4301", // 长沙市
        "湘潭市" to "4303", // 湘潭市
        "湘西土家族苗族自治州" to "4331", // 湘西土家族苗族自治州
        "广州市" to "4401", // 广州市
        "深圳市" to "4403", // 深圳市
        "佛山市" to "4406", // 佛山市
        "东莞市" to "4419", // 东莞市
        "南宁市" to "4501", // 南宁市
        "重庆市" to "5000", // 重庆市
        "成都市" to "5101", // 成都市
        "贵阳市" to "5201", // 贵阳市
        "昆明市" to "5301", // 昆明市
        "西安市" to "6101", // 西安市
        "兰州市" to "6201", // 兰州市
        "乌鲁木齐市" to "6501", // 乌鲁木齐市
        "香港特别行政区" to "8100", // 香港特别行政区
        "澳门特别行政区" to "8200"  // 澳门特别行政区
    )
        /**
         * Only refreshCityCodes replaces the map.
         */
        private set

    // 可以在需要时更新城市代码
    fun refreshCityCodes() {
        val newCodes = CityCodeProvider.getCityCodeMap()
        // A null result keeps the current map, so cityCodes is never null. A non-null result
        // replaces the whole map rather than merging with it.
        if (newCodes != null) {
            cityCodes = newCodes
        }
    }
}
