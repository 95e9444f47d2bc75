/*
 * Keeps the logged-in user as JSON in one key-value entry. Saving null writes an empty string,
 * which getLoginInfo reads back as null, so isLogin turns false once a logout is saved.
 */
package unnamed

import com.cssq.base.util.MMKVUtil
import com.google.gson.Gson
import com.telravio.privacy.repository.bean.LoginInfo

/** The logged-in user, kept in the key-value store. */
object UserInfoManager {
    private const val KEY = "login_info"

    fun saveLoginInfo(info: LoginInfo?) {
        MMKVUtil.save(KEY, if (info == null) "" else Gson().toJson(info))
    }

    /**
     * Parses the stored JSON with a new Gson on every call; nothing is cached in memory.
     */
    fun getLoginInfo(): LoginInfo? =
        MMKVUtil.get(KEY, "").takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, LoginInfo::class.java) }

    /**
     * Each call costs a full read and parse of the stored entry.
     */
    fun isLogin(): Boolean = getLoginInfo() != null
}
