/*
 * Each method runs one ApiService call inside transportRequest from BaseRepository, which wraps
 * the server's answer for the caller. The user calls read the token from UserInfoManager each time
 * they run. A logout or a new login therefore takes effect on the very next request.
 */
package unnamed

import com.cssq.base.base.BaseRepository

/**
 * The app server's calls of the login, user, feedback, city and bus screens. The user calls send
 * the token of the saved login.
 */
class AppRepository : BaseRepository() {

    /** [params]: "code", the WeChat auth code. */
    suspend fun wechatLogin(params: HashMap<String, Any>) = transportRequest { getApiService().wechatLogin(params) }

    suspend fun getCenterInfo() = transportRequest { getApiService().centerInfo(token()) }

    suspend fun logout() = transportRequest { getApiService().logout(token()) }

    suspend fun cancelAccount() = transportRequest { getApiService().cancelAccount(token()) }

    suspend fun submitFeedback(content: String, phone: String) =
        transportRequest { getApiService().submitFeedback(token(), content, phone) }

    /** [params]: "name", a city name. */
    suspend fun fetchCityCode(params: HashMap<String, Any>) = transportRequest { getApiService().fetchCityCode(params) }

    /** The lines of city [cityId] whose name holds [name]. */
    suspend fun getBusLines(cityId: Int, name: String) = transportRequest { getApiService().getBusLines(cityId, name) }

    /** The buses of a line now; a line the server does not know fails with [CODE_LINE_NOT_FOUND]. */
    suspend fun fetchRealtimeInfo(cityCode: Int, lineStrId: String, lineNum: String, staName: String) =
        transportRequest { getApiService().fetchRealtimeInfo(cityCode, lineStrId, lineNum, staName) }

    /**
     * With no saved login, this falls back to an empty token instead of failing, so the user calls
     * still go out to the server.
     */
    private fun token(): String = UserInfoManager.getLoginInfo()?.token ?: ""

    companion object {
        /** The server's error code for a line it does not know. */
        const val CODE_LINE_NOT_FOUND = 404
    }
}
