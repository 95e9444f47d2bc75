/*
 * Keeps the subway city's name and id under two separate MMKV keys, so saving one never changes
 * the other. Keys that have not been saved give the defaults written here.
 */
package unnamed

import com.cssq.base.util.MMKVUtil

/** The city whose subway map is shown: its name and its id (the code from SubwayCityViewModel.cityCodes). */
object CityStore {
    private const val KEY_NAME = "subway_city_name"
    private const val KEY_ID = "subway_city_id"

    fun getCityName(): String = MMKVUtil.get(KEY_NAME, "北京市")

    fun getCityId(): String = MMKVUtil.get(KEY_ID, "1100")

    fun saveCityName(name: String) = MMKVUtil.save(KEY_NAME, name)

    fun saveCityId(id: String) = MMKVUtil.save(KEY_ID, id)
}
