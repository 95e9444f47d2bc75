/*
 * Builds a three-line header in code and fills it from one realtime response. setCurStation only
 * stores the rider's station, which takes effect at the next setData.
 */
package com.telravio.privacy.ui.realtime.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.telravio.privacy.repository.bean.BusRealtimeInfoResp

/** The line's head: its name and ends, the nearest bus coming to the rider's station, the map's approval number. */
class RealtimeBusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val tvLine = TextView(context).apply { textSize = 18f }
    private val tvArrival = TextView(context)
    private val tvMapNumber = TextView(context).apply { textSize = 10f }
    private var curStation = ""

    init {
        orientation = VERTICAL
        addView(tvLine)
        addView(tvArrival)
        addView(tvMapNumber)
    }

    fun setCurStation(station: String) {
        curStation = station
    }

    fun setMapNumber(number: String) {
        tvMapNumber.text = number
    }

    fun setData(resp: BusRealtimeInfoResp) {
        // A missing name or end shows as empty text.
        tvLine.text = "${resp.lineName ?: ""}  ${resp.startStation ?: ""} → ${resp.endStation ?: ""}"
        val stations = resp.stations.orEmpty()
        // The rider's station, or the last one when it is not on the line.
        val target = stations.firstOrNull { it.name == curStation }?.index ?: stations.lastOrNull()?.index ?: 0
        // Picks the nearest bus not yet past the target; with target 7 and buses at 3, 5 and 9,
        // the bus at 5 is chosen.
        val coming = resp.buses.orEmpty().filter { it.stationIndex <= target }.maxByOrNull { it.stationIndex }
        tvArrival.text = when {
            coming == null -> "暂无车辆"
            // Shown as arrived only when that bus is at the target and flagged arrived; a bus at
            // the target but not flagged reads 还有0站.
            coming.stationIndex == target && coming.arrived -> "已到站"
            else -> "还有${target - coming.stationIndex}站 · 约${coming.nextMinutes}分钟"
        }
    }
}
