/*
 * Turns one realtime response into map graphics: a green route line through the stations in list
 * order, markers for stations and buses, and a camera move to the route. With a null map every
 * call does nothing.
 */
package com.telravio.privacy.ui.realtime.overlay

import android.content.Context
import android.graphics.Color
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.bushscan.riding.R
import com.telravio.privacy.repository.bean.BusRealtimeInfoResp

/** Draws a line's route on the map, a marker per station and per bus, and centres the map on it. */
class RealtimeRouterOverlay(private val context: Context, private val aMap: AMap?, private val resp: BusRealtimeInfoResp) {

    /**
     * Station coordinates in response order; both the line and the camera centre use them.
     */
    private val points: List<LatLng> = resp.stations.orEmpty().map { LatLng(it.lat, it.lng) }

    fun addToMap() {
        aMap?.addPolyline(PolylineOptions().addAll(points).width(12f).color(Color.parseColor("#23C352")))
    }

    fun refreshMarkers() {
        val map = aMap ?: return
        resp.stations.orEmpty().forEach {
            map.addMarker(MarkerOptions().position(LatLng(it.lat, it.lng)).title(it.name ?: "")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location)))
        }
        resp.buses.orEmpty().forEach {
            map.addMarker(MarkerOptions().position(LatLng(it.lat, it.lng)).title(it.busId ?: "")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ccbus)))
        }
    }

    fun zoomToSpan() {
        // Without this check, average() of an empty list gives NaN and the camera would get an
        // invalid centre.
        if (points.isEmpty()) return
        // The centre is the plain mean of the station coordinates; for example, stations at (30.0,
        // 120.0) and (30.2, 120.4) give (30.1, 120.2). The zoom is then fixed at 13.
        val center = LatLng(points.map { it.latitude }.average(), points.map { it.longitude }.average())
        aMap?.moveCamera(CameraUpdateFactory.changeLatLng(center))
        aMap?.moveCamera(CameraUpdateFactory.zoomTo(13f))
    }
}
