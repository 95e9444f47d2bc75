/*
 * Rebuilds one text row per station on every setData, numbered from 1, with a bus count when buses
 * stand there. setCurStation only stores a name, which is used at the next setData.
 */
package com.telravio.privacy.ui.realtime.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.telravio.privacy.repository.bean.BusRealtimeInfoResp

/** The line's stations in order, the rider's station marked, with the buses at or past each. */
class RealtimeStationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var curStation = ""

    init {
        orientation = VERTICAL
    }

    fun setCurStation(station: String) {
        curStation = station
    }

    fun setData(resp: BusRealtimeInfoResp) {
        // Old rows are removed first, so repeated calls do not stack lists.
        removeAllViews()
        val buses = resp.buses.orEmpty()
        resp.stations.orEmpty().forEach { station ->
            val here = buses.count { it.stationIndex == station.index }
            addView(TextView(context).apply {
                text = "${station.index + 1}. ${station.name ?: ""}" + if (here > 0) "  🚌×$here" else ""
                // Matched by name, so two stations with the same name are both marked.
                if (station.name == curStation) setTextColor(Color.parseColor("#23C352"))
            })
        }
    }
}
