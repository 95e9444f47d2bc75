/*
 * Turns each BusPath into a page of text: a summary of time and walking, then one line per walk,
 * ride and transfer in step order.
 */
package com.telravio.privacy.ui.router.adapter

import com.amap.api.services.route.BusPath
import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.telravio.privacy.databinding.ItemRouterDetailPageBinding
import unnamed.RouteFormatter

/** One page per BusPath: time and walking, then every step: walks, lines ridden, transfers. */
class RouterDetailPageAdapter(private val destination: String) :
    BaseQuickAdapter<BusPath, BaseDataBindingHolder<ItemRouterDetailPageBinding>>(R.layout.item_router_detail_page) {

    override fun convert(holder: BaseDataBindingHolder<ItemRouterDetailPageBinding>, item: BusPath) {
        val binding = holder.dataBinding ?: return
        binding.tvSummary.text =
            "${RouteFormatter.formatDuration(item.duration)} · 步行${RouteFormatter.formatDistance(item.walkDistance)}"
        val lines = ArrayList<String>()
        var rides = 0
        for (step in item.steps) {
            val walk = step.walk
            val line = step.busLines.firstOrNull()
            // A walk leads to the boarding station of the step's first line, or to the destination
            // when the step has no line, as in the last step.
            if (walk != null && walk.distance > 0) {
                val to = line?.departureBusStation?.busStationName ?: destination
                lines.add("步行${RouteFormatter.formatDistance(walk.distance)}到 $to")
            }
            if (line != null) {
                // Counts rides so that 换乘 comes before every ride except the first.
                if (rides++ > 0) lines.add("换乘")
                // Only the step's first line is shown; stops are counted as passStationNum + 1, so
                // 4 passed stations read 经过5站.
                lines.add(
                    "${line.departureBusStation.busStationName} 乘坐 ${RouteFormatter.formatBusLineName(line.busLineName)}，" +
                        "经过${line.passStationNum + 1}站，${line.arrivalBusStation.busStationName} 下车"
                )
            }
        }
        binding.tvSteps.text = lines.joinToString("\n")
    }
}
