package com.telravio.privacy.repository.bean

import androidx.annotation.Keep

/**
 * The buses of a line now: its [stations] in riding order and the [buses] on the way (empty
 * outside service hours).
 */
@Keep
data class BusRealtimeInfoResp(
    val lineName: String?,
    val startStation: String?,
    val endStation: String?,
    val stations: List<Station>?,
    val buses: List<Bus>?
) {
    @Keep
    data class Station(val index: Int, val name: String?, val lat: Double, val lng: Double)

    /**
     * A bus that last left or stands at station [stationIndex]; [arrived] when it stands there,
     * [nextMinutes] until it reaches the next station; [lat]/[lng] its position.
     */
    @Keep
    data class Bus(
        val busId: String?,
        val stationIndex: Int,
        val arrived: Boolean,
        val nextMinutes: Int,
        val lat: Double,
        val lng: Double
    )
}
