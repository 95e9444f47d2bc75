package com.telravio.privacy.ui.router.adapter

import com.amap.api.services.route.BusStep
import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.telravio.privacy.databinding.ItemRouterPlanLineBinding
import unnamed.RouteFormatter
import unnamed.gone
import unnamed.ColorUtils.parse
import unnamed.visible

/**
 * Shows the transit lines of one BusStep as a badge, one item per step. Every step must carry at
 * least one bus line.
 */
class RouterPlanLineAdapter : BaseQuickAdapter<BusStep, BaseDataBindingHolder<ItemRouterPlanLineBinding>>(R.layout.item_router_plan_line) {

    override fun convert(holder: BaseDataBindingHolder<ItemRouterPlanLineBinding>, item: BusStep) {
        val binding = holder.dataBinding
        if (binding != null) {
            val sbName = StringBuilder()
            // Alternative lines for the same step are joined with "/", e.g. two lines give "A/B".
            if (item.busLines.size > 1) {
                for (i in 0 until item.busLines.size) {
                    val busLine = item.busLines[i] ?: continue
                    sbName.append(RouteFormatter.formatBusLineName(busLine.busLineName))
                    if (item.busLines.size - 1 != i) {
                        sbName.append("/")
                    }
                }
            } else {
                // Reads busLines[0] without a check, so an empty busLines would throw here.
                sbName.append(RouteFormatter.formatBusLineName(item.busLines[0].busLineName))
            }
            binding.label.text = sbName.toString()

            val lineName = sbName.toString()
            // Subway lines get a filled badge, other lines an outlined one
            if (lineName.contains("地铁")) {
                binding.container.shapeBuilder?.setShapeSolidColor(parse("#F2D647"))?.setShapeGradientStartColor(parse("#F2D647"))
                    ?.setShapeStrokeColor(parse("#00000000"))?.setShapeStrokeWidth(0)?.into(binding.container)
                binding.label.setTextColor(parse("#000000"))
            } else {
                binding.container.shapeBuilder?.setShapeSolidColor(parse("#FFFFFF"))?.setShapeGradientStartColor(parse("#FFFFFF"))
                    ?.setShapeStrokeColor(parse("#F2D647"))?.setShapeStrokeWidth(1)?.into(binding.container)
                binding.label.setTextColor(parse("#D0AF07"))
            }

            // The arrow links each badge to the next one and is hidden only on the last step.
            if (itemCount - 1 == getItemPosition(item)) {
                binding.imgArrow.gone()
            } else {
                binding.imgArrow.visible()
            }
        }
    }
}
