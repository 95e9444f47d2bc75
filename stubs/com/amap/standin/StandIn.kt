// Stand-in for AMap's servers and the device's position fix (stubs/com/amap): answers computed from
// the small data file stubs/amap-data.txt (cities, districts, places, bus stations and lines).
// The device stands where the system property "amap.location" says: a place or station name of the
// data file, or "lat,lng" (default 天安门).
package com.amap.standin

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import com.amap.api.location.AMapLocation
import com.amap.api.services.busline.BusLineItem
import com.amap.api.services.busline.BusStationItem
import com.amap.api.services.busline.BusStationQuery
import com.amap.api.services.busline.BusStationResult
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.poisearch.PoiResultV2
import com.amap.api.services.poisearch.PoiSearchV2
import com.amap.api.services.route.BusPath
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.BusStep
import com.amap.api.services.route.RouteBusLineItem
import com.amap.api.services.route.RouteBusWalkItem
import com.amap.api.services.route.RouteSearch
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

object StandIn {
    const val OK = 1000
    private const val WALK_SPEED = 1.2 // m/s
    private const val BUS_SPEED = 5.5 // m/s, about 20 km/h
    private const val WAIT = 300L // s at each boarding

    class City(val name: String, val cityCode: String, val adCode: String) {
        val districts = HashMap<String, String>()
    }

    class Place(
        val city: City, val adCode: String, val name: String, val typeCode: String, val type: String,
        val lat: Double, val lng: Double, val address: String, val id: String
    )

    class Line(val name: String, val stops: List<Place>)

    private val cities = ArrayList<City>()
    private val places = ArrayList<Place>()
    private val lines = ArrayList<Line>()

    init {
        val text = StandIn::class.java.getResourceAsStream("/amap-data.txt")!!.reader().readText()
        var city: City? = null
        for (raw in text.lines()) {
            val f = raw.split('|')
            if (raw.isBlank() || raw.startsWith("#")) continue
            when (f[0]) {
                "C" -> city = City(f[1], f[2], f[3]).also { cities.add(it) }
                "D" -> city!!.districts[f[1]] = f[2]
                "P" -> places.add(Place(city!!, f[1], f[2], f[3], f[4], f[5].toDouble(), f[6].toDouble(), f[7], "P" + places.size))
                "S" -> places.add(Place(city!!, f[1], f[2], "150700", "交通设施服务;公交车站", f[3].toDouble(), f[4].toDouble(), "", "S" + places.size))
                "L" -> lines.add(Line(f[1], f[2].split(',').map { n -> places.first { it.city === city && it.typeCode == "150700" && it.name == n } }))
            }
        }
    }

    /** Great-circle distance in metres. */
    @JvmStatic
    fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val r = Math.PI / 180
        val h = sin((lat2 - lat1) * r / 2).let { it * it } +
            cos(lat1 * r) * cos(lat2 * r) * sin((lng2 - lng1) * r / 2).let { it * it }
        return 2 * 6371008.8 * asin(min(1.0, sqrt(h)))
    }

    private fun Place.to(p: LatLonPoint) = distance(lat, lng, p.latitude, p.longitude)
    private fun Place.to(p: Place) = distance(lat, lng, p.lat, p.lng)
    private fun Place.point() = LatLonPoint(lat, lng)

    /** A city given by name (with or without 市), city code or ad code (its own or a district's); null when none. */
    private fun city(key: String?): City? = if (key.isNullOrEmpty()) null else cities.firstOrNull {
        it.name == key || it.name == key + "市" || it.cityCode == key || it.adCode == key || key in it.districts
    }

    private fun inCity(key: String?): List<Place> = city(key).let { c -> places.filter { c == null || it.city === c } }

    private val Place.isStation get() = typeCode == "150700"

    private fun linesAt(station: Place) = lines.filter { station in it.stops }

    // ---- POI search: keyword in name, type or address; category as type code prefix or type name;
    // city; centre + radius (sorted by distance); pages of pageSize counted from 1 (0 reads as 1).
    @JvmStatic
    fun searchPoi(q: PoiSearchV2.Query, bound: PoiSearchV2.SearchBound?): PoiResultV2 {
        val kw = q.queryString.orEmpty()
        val ctgr = q.category.orEmpty()
        var found = inCity(q.city).filter {
            (kw.isEmpty() || kw in it.name || kw in it.type || kw in it.address) &&
                (ctgr.isEmpty() || it.typeCode.startsWith(ctgr.trimEnd('0')) || ctgr in it.type)
        }
        val center = bound?.center
        if (center != null) {
            found = found.filter { it.to(center) <= bound.range }
            if (bound.isDistanceSort) found = found.sortedBy { it.to(center) }
        }
        val size = q.pageSize.coerceAtLeast(1)
        val items = found.drop((q.pageNum.coerceAtLeast(1) - 1) * size).take(size).map { p ->
            PoiItemV2(p.id, p.point(), p.name, if (p.isStation) linesAt(p).joinToString(";") { it.name } else p.address).apply {
                cityName = p.city.name
                adName = p.city.districts[p.adCode]
            }
        }
        return PoiResultV2(q, ArrayList(items))
    }

    // ---- bus stations: keyword in the station name, city; pages of pageSize counted from 0.
    @JvmStatic
    fun searchStations(q: BusStationQuery): BusStationResult {
        val kw = q.queryString.orEmpty()
        val found = inCity(q.city).filter { it.isStation && kw.isNotEmpty() && kw in it.name }
        val size = q.pageSize.coerceAtLeast(1)
        val items = found.drop(q.pageNumber.coerceAtLeast(0) * size).take(size).map { s ->
            BusStationItem(s.name, s.point(), ArrayList(linesAt(s).flatMap { listOf(lineItem(it, false), lineItem(it, true)) }))
        }
        return BusStationResult(q, (found.size + size - 1) / size, ArrayList(items))
    }

    private fun stops(line: Line, back: Boolean) = if (back) line.stops.reversed() else line.stops

    private fun lineItem(line: Line, back: Boolean) = BusLineItem().apply { fill(this, line, back) }

    private fun fill(item: BusLineItem, line: Line, back: Boolean) {
        val s = stops(line, back)
        item.busLineName = "${line.name}(${s.first().name}--${s.last().name})"
        item.originatingStation = s.first().name
        item.terminalStation = s.last().name
    }

    // ---- bus routes between two points over the lines: walk to a nearby station, ride, at most one
    // transfer at a shared station, walk on. Mode 0 (and 5, there are no subways) fastest, 1 and 2
    // fewest transfers, 3 least walking; the night flag is not looked at.
    private class Ride(val line: Line, val from: Int, val to: Int)

    @JvmStatic
    fun searchBusRoute(q: RouteSearch.BusRouteQuery): BusRouteResult {
        val from = q.fromAndTo.from
        val to = q.fromAndTo.to
        val stations = inCity(q.city).filter { it.isStation }
        fun near(p: LatLonPoint) = stations.sortedBy { it.to(p) }
            .filterIndexed { i, s -> s.to(p) <= 2000 || (i < 2 && s.to(p) <= 5000) }
        val boards = near(from)
        val alights = near(to)
        val plans = ArrayList<List<Ride>>()
        for (l1 in lines) for (b in boards) {
            val i = l1.stops.indexOf(b)
            if (i < 0) continue
            for (a in alights) {
                val j = l1.stops.indexOf(a)
                if (j >= 0 && j != i) plans.add(listOf(Ride(l1, i, j)))
                for (l2 in lines) {
                    val k = l2.stops.indexOf(a)
                    if (l2 === l1 || k < 0) continue
                    for (x in l1.stops.filter { it in l2.stops && it !== b && it !== a }) {
                        plans.add(listOf(Ride(l1, i, l1.stops.indexOf(x)), Ride(l2, l2.stops.indexOf(x), k)))
                    }
                }
            }
        }
        val paths = plans.map { path(it, from, to) }
            .groupBy { p -> p.steps.joinToString { s -> s.busLines.joinToString { it.busLineName } } }
            .values.map { same -> same.minBy { it.duration } }
        val sorted = when (q.mode) {
            1, 2 -> paths.sortedWith(compareBy({ it.steps.size }, { it.duration }))
            3 -> paths.sortedWith(compareBy({ it.walkDistance }, { it.duration }))
            else -> paths.sortedBy { it.duration }
        }
        return BusRouteResult(ArrayList(sorted.take(5)))
    }

    private fun walk(meters: Double) = RouteBusWalkItem(meters.toFloat(), (meters / WALK_SPEED).toLong())

    private fun path(rides: List<Ride>, from: LatLonPoint, to: LatLonPoint): BusPath {
        val steps = ArrayList<BusStep>()
        var walked = 0.0
        var seconds = 0L
        var at: Place? = null
        for (r in rides) {
            val board = r.line.stops[r.from]
            val w = at?.to(board) ?: board.to(from)
            // Ride distance sums straight lines between consecutive stops, not road distance as
            // the SDK reports.
            val hops = (min(r.from, r.to) until maxOf(r.from, r.to)).sumOf { r.line.stops[it].to(r.line.stops[it + 1]) }
            val item = RouteBusLineItem(board.toStationItem(), r.line.stops[r.to].toStationItem(),
                Math.abs(r.to - r.from) - 1, (hops / BUS_SPEED).toLong(), hops.toFloat())
            fill(item, r.line, r.to < r.from)
            steps.add(BusStep(walk(w), arrayListOf(item)))
            walked += w
            // Each ride adds its walk time, a fixed 300 s wait and its hops at 5.5 m/s; for
            // example 1100 m of hops gives 200 s, so times are estimates, not schedules.
            seconds += walk(w).duration + WAIT + item.duration
            at = r.line.stops[r.to]
        }
        val last = at!!.to(to)
        steps.add(BusStep(walk(last), ArrayList()))
        walked += last
        seconds += walk(last).duration
        return BusPath(seconds, walked.toFloat(), steps)
    }

    private fun Place.toStationItem() = BusStationItem(name, point(), ArrayList())

    // ---- the device: a fix at the configured point, described by the nearest place of the data.
    @JvmStatic
    fun locate(context: Context): AMapLocation {
        // Each call builds a fresh fix from the property; no satellite or network positioning
        // takes place.
        val fix = AMapLocation("lbs")
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        val setting = System.getProperty("amap.location", "天安门")
        val point = places.firstOrNull { it.name == setting }?.point()
            ?: setting.split(',').mapNotNull { it.trim().toDoubleOrNull() }.takeIf { it.size == 2 }?.let { LatLonPoint(it[0], it[1]) }
        if (!granted) {
            fix.errorCode = 12
            fix.errorInfo = "缺少定位权限"
        } else if (point == null) {
            fix.errorCode = 13
            fix.errorInfo = "定位失败: amap.location=$setting"
        } else {
            val p = places.minBy { it.to(point) }
            fix.latitude = point.latitude
            fix.longitude = point.longitude
            fix.city = p.city.name
            fix.cityCode = p.city.cityCode
            fix.adCode = p.adCode
            fix.poiName = p.name
            fix.address = p.city.name + p.city.districts[p.adCode] + p.address + p.name
        }
        return fix
    }
}
