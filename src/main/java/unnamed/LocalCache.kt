package unnamed

import com.cssq.base.util.MMKVUtil

/** Values kept across starts: the search history (JSON array), the chosen city (CityBean JSON) and its city code. */
object LocalCache {
    private const val SEARCH_HISTORY = "search_history"
    private const val CITY_INFO = "city_info"
    private const val CITY_CODE = "city_code"

    fun setSearchHistory(json: String) = MMKVUtil.save(SEARCH_HISTORY, json)

    fun getSearchHistory(): String = MMKVUtil.get(SEARCH_HISTORY, "")

    fun getCityInfo(): String = MMKVUtil.get(CITY_INFO, "")

    fun getCityCode(): String = MMKVUtil.get(CITY_CODE, "")
}
