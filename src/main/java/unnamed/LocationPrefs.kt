/*
 * Each place is one MMKV string key holding its AddressBean JSON as whole text. Nothing is parsed
 * here, so callers convert the JSON themselves. navigationType has no setter in this object and
 * reads 0 until the key is stored.
 */
package unnamed

import com.cssq.base.util.MMKVUtil

/**
 * The places the user keeps: home, company and two frequent places as AddressBean JSON ("" when
 * unset), and the navigation type (0 drive, 1 ride, 2 walk).
 */
object LocationPrefs {
    fun saveHome(json: String) = MMKVUtil.save("address_home", json)
    fun loadHome(): String = MMKVUtil.get("address_home", "")
    fun saveCompany(json: String) = MMKVUtil.save("address_company", json)
    fun loadCompany(): String = MMKVUtil.get("address_company", "")
    fun saveAlways1(json: String) = MMKVUtil.save("address_always_1", json)
    fun loadAlways1(): String = MMKVUtil.get("address_always_1", "")
    fun saveAlways2(json: String) = MMKVUtil.save("address_always_2", json)
    fun loadAlways2(): String = MMKVUtil.get("address_always_2", "")
    fun navigationType(): Int = MMKVUtil.get("navigation_type", 0)
}
