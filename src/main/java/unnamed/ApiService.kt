/*
 * Declares the server's POST endpoints for Retrofit. Every endpoint is form-encoded: @Field names
 * one form field, and @FieldMap sends each entry of the map as a field. Each call suspends until
 * the answer is parsed into a BaseTransportResponse that wraps the bean. AppRepository and
 * CityApiService call these endpoints through transportRequest.
 */
package unnamed

import com.cssq.base.net.BaseTransportResponse
import com.telravio.privacy.repository.bean.BusLineBean
import com.telravio.privacy.repository.bean.BusRealtimeInfoResp
import com.telravio.privacy.repository.bean.CityCodeBean
import com.telravio.privacy.repository.bean.LoginInfo
import com.telravio.privacy.repository.bean.SunriseBean
import com.telravio.privacy.repository.bean.WeatherBean
import com.telravio.privacy.ui.home.bean.CityBean
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The endpoints of the app's server (form posts, JSON answers). */
interface ApiService {

    /**
     * The map's entries become the form fields, and AppRepository documents "code" as the entry it
     * expects.
     */
    @FormUrlEncoded
    @POST("login/wechat")
    suspend fun wechatLogin(@FieldMap params: HashMap<String, Any>): BaseTransportResponse<LoginInfo>

    /**
     * The user endpoints send the token as their only field, and AppRepository fills it from the
     * saved login on each call.
     */
    @FormUrlEncoded
    @POST("user/info")
    suspend fun centerInfo(@Field("token") token: String): BaseTransportResponse<LoginInfo>

    @FormUrlEncoded
    @POST("user/logout")
    suspend fun logout(@Field("token") token: String): BaseTransportResponse<Boolean>

    @FormUrlEncoded
    @POST("user/cancel")
    suspend fun cancelAccount(@Field("token") token: String): BaseTransportResponse<Boolean>

    @FormUrlEncoded
    @POST("feedback/submit")
    suspend fun submitFeedback(
        @Field("token") token: String,
        @Field("content") content: String,
        @Field("phone") phone: String
    ): BaseTransportResponse<Boolean>

    /**
     * type and email go as two plain form fields.
     */
    @FormUrlEncoded
    @POST("city/list")
    suspend fun fetchCities(@Field("type") type: String, @Field("email") email: String): BaseTransportResponse<ArrayList<CityBean>>

    @FormUrlEncoded
    @POST("city/code")
    suspend fun fetchCityCode(@FieldMap params: HashMap<String, Any>): BaseTransportResponse<CityCodeBean>

    @FormUrlEncoded
    @POST("weather/now")
    suspend fun fetchWeather(@FieldMap params: HashMap<String, Any>): BaseTransportResponse<WeatherBean>

    @FormUrlEncoded
    @POST("weather/sunrise")
    suspend fun fetchSunrise(@FieldMap params: HashMap<String, Any>): BaseTransportResponse<SunriseBean>

    /**
     * cityId is an Int, so Retrofit sends its decimal text as the form value.
     */
    @FormUrlEncoded
    @POST("bus/lines")
    suspend fun getBusLines(@Field("cityId") cityId: Int, @Field("name") name: String): BaseTransportResponse<ArrayList<BusLineBean>>

    /**
     * Posts the city, the line's id, the line's number and a station name. For a line it does not
     * know, the server answers with the code AppRepository.CODE_LINE_NOT_FOUND.
     */
    @FormUrlEncoded
    @POST("bus/realtime")
    suspend fun fetchRealtimeInfo(
        @Field("cityCode") cityCode: Int,
        @Field("lineStrId") lineStrId: String,
        @Field("lineNum") lineNum: String,
        @Field("staName") staName: String
    ): BaseTransportResponse<BusRealtimeInfoResp>
}
