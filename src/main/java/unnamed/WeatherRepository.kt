package unnamed

import com.cssq.base.base.BaseRepository

/** The app server's weather calls. */
class WeatherRepository : BaseRepository() {

    /** [params]: "areaId" (a city code, id or name) and the app's project id and client. */
    suspend fun fetchSunrise(params: HashMap<String, Any>) = transportRequest { getApiService().fetchSunrise(params) }

    /** [params]: "cityName" without "市". */
    suspend fun fetchWeather(params: HashMap<String, Any>) = transportRequest { getApiService().fetchWeather(params) }
}
