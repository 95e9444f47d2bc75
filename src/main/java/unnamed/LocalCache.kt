/*
 * Wraps MMKV reads and writes. The city values are not stored here but read through CityStorage,
 * so both objects always return the same text.
 */
package unnamed

import com.cssq.base.util.MMKVUtil

/** Values kept across starts: the search history (JSON array); the chosen city (CityBean JSON) and its city code as CityStorage keeps them. */
object LocalCache {
    private const val SEARCH_HISTORY = "search_history"

    fun setSearchHistory(json: String) = MMKVUtil.save(SEARCH_HISTORY, json)

    fun getSearchHistory(): String = MMKVUtil.get(SEARCH_HISTORY, "")

    fun getCityInfo(): String = CityStorage.getSavedText()

    fun getCityCode(): String = CityStorage.getCityCode()
}
