// Stand-in for the app's own HTTP server (weather, sunrise, city list, bus lines, real-time bus,
// login, user, feedback), which can't be had here: a small local server on this machine, at the
// port of the setting that points the app at its server (system property api.base.url, read by
// RetrofitFactory.create). It answers every endpoint of unnamed.ApiService from its inputs, the
// clock and the data file api-data.json beside this file.
package apiserver

import com.cssq.base.net.BaseTransportResponse
import com.cssq.base.net.RetrofitFactory
import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.telravio.privacy.repository.bean.BusLineBean
import com.telravio.privacy.repository.bean.BusRealtimeInfoResp
import com.telravio.privacy.repository.bean.CityCodeBean
import com.telravio.privacy.repository.bean.LoginInfo
import com.telravio.privacy.repository.bean.SunriseBean
import com.telravio.privacy.repository.bean.WeatherBean
import com.telravio.privacy.repository.bean.WeatherFutureBean
import com.telravio.privacy.repository.bean.WeatherRealTimeBean
import com.telravio.privacy.repository.bean.WeatherResultBean
import com.telravio.privacy.ui.home.bean.CityBean
import unnamed.AppRepository
import java.io.File
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.acos
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.sin

object ApiServer {

    class City(val id: String, val name: String, val pinyin: String, val code: String, val lat: Double, val lng: Double, val weather: List<String>)
    class Line(val id: String, val city: String, val name: String, val full: String, val interval: Int, val stop: Int, val stations: List<List<Any>>)
    class Data(val cities: List<City>, val lines: List<Line>)

    private const val NOT_LOGGED_IN = 401
    private const val LOCAL_URL = "http://127.0.0.1:18080/z_api/"
    private val zone = ZoneId.of("Asia/Shanghai")
    private val gson = Gson()
    private val data: Data by lazy { gson.fromJson(dataFile().readText(), Data::class.java) }
    private var server: HttpServer? = null

    /** The users logged in, by token. */
    private val users = ConcurrentHashMap<String, LoginInfo>()

    /** Every feedback received: content, phone and the sender's token. */
    val feedbacks: MutableList<Map<String, String>> = CopyOnWriteArrayList()

    /**
     * Starts the server once, on the setting's port (the setting is first pointed at [LOCAL_URL]
     * where it is not set); if that port is taken, on a free one, and the setting is moved there.
     * Returns the base URL.
     */
    @Synchronized
    fun start(): String {
        if (server == null) {
            if (System.getProperty(RetrofitFactory.BASE_URL_KEY) == null) System.setProperty(RetrofitFactory.BASE_URL_KEY, LOCAL_URL)
            val uri = URI(System.getProperty(RetrofitFactory.BASE_URL_KEY))
            val http = try {
                HttpServer.create(InetSocketAddress("127.0.0.1", uri.port), 0)
            } catch (e: BindException) {
                HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also {
                    System.setProperty(RetrofitFactory.BASE_URL_KEY, "http://127.0.0.1:${it.address.port}${uri.path}")
                }
            }
            http.createContext(uri.path) { exchange -> exchange.use { answer(it, it.requestURI.path.removePrefix(uri.path)) } }
            http.start()
            server = http
        }
        return System.getProperty(RetrofitFactory.BASE_URL_KEY)
    }

    private fun dataFile(): File {
        var dir: File? = File("").absoluteFile
        while (dir != null) {
            File(dir, "stubs/apiserver/api-data.json").let { if (it.exists()) return it }
            dir = dir.parentFile
        }
        error("stubs/apiserver/api-data.json not found above ${File("").absolutePath}")
    }

    private fun answer(exchange: HttpExchange, endpoint: String) {
        val form = exchange.requestBody.readBytes().toString(Charsets.UTF_8).split("&").filter { it.contains("=") }
            .associate { it.substringBefore("=").decode() to it.substringAfter("=").decode() }
        val response = runCatching { handle(endpoint, form) }
            .getOrElse { fail(500, it.message ?: "服务器错误") }
        val body = gson.toJson(response).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (response == null) 404 else 200, body.size.toLong())
        exchange.responseBody.write(body)
    }

    private fun String.decode() = URLDecoder.decode(this, "UTF-8")

    private fun ok(value: Any) = BaseTransportResponse(0, value, "ok")
    private fun fail(code: Int, message: String) = BaseTransportResponse(code, null, message)

    private fun handle(endpoint: String, form: Map<String, String>): BaseTransportResponse<*>? {
        val token = form["token"].orEmpty()
        return when (endpoint) {
            "login/wechat" -> login(form["code"].orEmpty())
            "user/info" -> users[token]?.let { ok(it) } ?: fail(NOT_LOGGED_IN, "请先登录")
            "user/logout", "user/cancel" -> users.remove(token)?.let { ok(true) } ?: fail(NOT_LOGGED_IN, "请先登录")
            "feedback/submit" -> {
                feedbacks.add(mapOf("content" to form["content"].orEmpty(), "phone" to form["phone"].orEmpty(), "token" to token))
                ok(true)
            }
            "city/list" -> ok(data.cities.sortedBy { it.pinyin }.map { CityBean(it.id, it.name, pinyin = it.pinyin) })
            "city/code" -> city(form["name"])?.let { ok(CityCodeBean(it.code)) } ?: fail(404, "未知城市")
            "weather/now" -> ok(weather(form["cityName"]))
            "weather/sunrise" -> city(form["areaId"])?.let { ok(sunrise(it)) } ?: fail(404, "未知地区")
            "bus/lines" -> ok(data.lines.filter { it.city == form["cityId"] && it.name.contains(form["name"].orEmpty()) }.map {
                BusLineBean(it.name, it.full, it.id, it.stations.first()[0] as String, it.stations.last()[0] as String)
            })
            "bus/realtime" -> data.lines.find { it.id == form["lineStrId"] && it.city == form["cityCode"] }
                ?.let { ok(realtime(it)) } ?: fail(AppRepository.CODE_LINE_NOT_FOUND, "缺少该公交线路信息")
            else -> null
        }
    }

    /** The same auth code always gives the same user; each login issues a new token. */
    private fun login(code: String): BaseTransportResponse<*> {
        if (code.isEmpty()) return fail(400, "缺少code")
        val info = LoginInfo(UUID.randomUUID().toString(), "微信用户" + (code.hashCode() and 0xffff) % 10000, "")
        users[info.token!!] = info
        return ok(info)
    }

    /** A city by its name (with or without 市), id or city code. */
    private fun city(key: String?): City? =
        data.cities.find { key == it.name || key == it.name.removeSuffix("市") || key == it.id || key == it.code }

    /**
     * The city's weather rows ("info,low,high,wind,power,humidity,aqi") taken in turn by day;
     * now lies between the day's low (at 2:00) and high (at 14:00).
     */
    private fun weather(name: String?): WeatherBean {
        val city = city(name) ?: return WeatherBean("暂不支持该城市", null, 207301)
        val today = LocalDate.now(zone)
        val rows = (0 until 5).map { city.weather[(today.dayOfYear + it) % city.weather.size].split(",") }
        val now = rows[0]
        val hour = LocalTime.now(zone).toSecondOfDay() / 3600.0
        val temperature = now[1].toInt() + (now[2].toInt() - now[1].toInt()) * (1 - cos((hour - 2) * Math.PI / 12)) / 2
        val realtime = WeatherRealTimeBean(temperature.roundToInt().toString(), now[5], now[0], wid(now[0]), now[3], now[4], now[6])
        val future = rows.mapIndexed { i, row ->
            WeatherFutureBean(today.plusDays(i.toLong()).toString(), "${row[1]}/${row[2]}℃", row[0], wid(row[0]), row[3])
        }
        return WeatherBean("查询成功!", WeatherResultBean(city.name.removeSuffix("市"), realtime, future.toMutableList()), 0)
    }

    private fun wid(info: String) =
        listOf("晴", "多云", "阴", "", "雷阵雨", "", "", "小雨", "中雨", "", "", "", "", "", "小雪", "中雪").indexOf(info).toString().padStart(2, '0')

    /** Today's sunrise and sunset at the city's position (China time), from the sun's declination. */
    private fun sunrise(city: City): SunriseBean {
        val day = LocalDate.now(zone).dayOfYear
        val rad = Math.PI / 180
        val declination = -23.44 * rad * cos(2 * Math.PI / 365 * (day + 10))
        val lat = city.lat * rad
        val cosHour = (sin(-0.833 * rad) - sin(lat) * sin(declination)) / (cos(lat) * cos(declination))
        val halfDay = 4 * acos(cosHour.coerceIn(-1.0, 1.0)) / rad
        val b = 2 * Math.PI * (day - 81) / 364
        val noon = 720 - 4 * city.lng - (9.87 * sin(2 * b) - 7.53 * cos(b) - 1.5 * sin(b)) + 480
        fun clock(minutes: Double) = "%02d:%02d".format((minutes / 60).toInt(), (minutes % 60).toInt())
        return SunriseBean(clock(noon - halfDay), clock(noon + halfDay))
    }

    /**
     * Buses leave the first station every interval minutes from 6:00 to 22:00 and take stop
     * minutes from one station to the next; each bus stands at a station for the first fifth of
     * that time.
     */
    private fun realtime(line: Line): BusRealtimeInfoResp {
        val stations = line.stations.mapIndexed { i, s -> BusRealtimeInfoResp.Station(i, s[0] as String, s[1] as Double, s[2] as Double) }
        val minute = LocalTime.now(zone).toSecondOfDay() / 60.0
        val last = stations.size - 1
        val buses = (0..(22 - 6) * 60 / line.interval).mapNotNull { k ->
            val progress = (minute - 360 - k * line.interval) / line.stop
            if (progress < 0 || progress > last) return@mapNotNull null
            val index = floor(progress).toInt().coerceAtMost(last)
            val part = progress - index
            val next = stations[(index + 1).coerceAtMost(last)]
            BusRealtimeInfoResp.Bus(
                "${line.name}-${k + 1}", index, part < 0.2 || index == last,
                if (index == last) 0 else ceil((1 - part) * line.stop).toInt(),
                stations[index].lat + (next.lat - stations[index].lat) * part,
                stations[index].lng + (next.lng - stations[index].lng) * part
            )
        }
        return BusRealtimeInfoResp(line.full, stations.first().name, stations.last().name, stations, buses)
    }
}
