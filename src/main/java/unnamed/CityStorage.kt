/*
 * Keeps the chosen city under MMKV keys: the CityBean JSON text, its code, and a JSON name-to-code
 * map. Gson parses the JSON again on every read.
 */
package unnamed

import com.cssq.base.util.MMKVUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telravio.privacy.ui.home.bean.CityBean

/** The chosen city (CityBean JSON, "" before any), its city code and the name-to-code table. */
object CityStorage {
    fun saveCity(json: String) = MMKVUtil.save("city_json", json)
    fun getSavedText(): String = MMKVUtil.get("city_json", "")
    /**
     * The safe call keeps a parse that yields no bean from throwing, and the name is then null.
     */
    fun getCurrentCityName(): String? = Gson().fromJson(getSavedText(), CityBean::class.java)?.city
    fun saveCityCode(code: String) = MMKVUtil.save("city_code", code)
    fun getCityCode(): String = MMKVUtil.get("city_code", "")

    /** The stored name-to-code table, null when none is stored. */
    fun loadCityData(): Map<String, String>? =
        Gson().fromJson(MMKVUtil.get("city_data", ""), object : TypeToken<Map<String, String>>() {}.type)
}
