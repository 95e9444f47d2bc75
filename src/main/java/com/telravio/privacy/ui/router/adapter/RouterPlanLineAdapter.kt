/*
 * Renders the chain of transit lines that one bus plan rides as small badges. Each badge's label
 * joins the step's line names with "/". Subway lines get a filled style and the others an outlined
 * one. An arrow joins each badge to the next and is hidden after the last badge.
 */
package com.telravio.privacy.ui.router.adapter

import com.amap.api.services.route.BusStep
import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.telravio.privacy.databinding.ItemRouterPlanLineBinding
import unnamed.RouteFormatter
import unnamed.gone
import unnamed.toColor
import unnamed.visible

class RouterPlanLineAdapter : BaseQuickAdapter<BusStep, BaseDataBindingHolder<ItemRouterPlanLineBinding>>(R.layout.item_router_plan_line) {

    override fun convert(holder: BaseDataBindingHolder<ItemRouterPlanLineBinding>, item: BusStep) {
        val binding = holder.dataBinding
        if (binding != null) {
            val sbName = StringBuilder()
            // Steps with several alternative lines join their formatted names, so lines "A" and
            // "B" produce "A/B"; null entries are skipped.
            if (item.busLines.size > 1) {
                for (i in 0 until item.busLines.size) {
                    val busLine = item.busLines[i] ?: continue
                    sbName.append(RouteFormatter.formatBusLineName(busLine.busLineName))
                    // The separator goes after every index except the last, so no trailing "/"
                    // follows the final line.
                    if (item.busLines.size - 1 != i) {
                        sbName.append("/")
                    }
                }
            } else {
                // Only one line is read here, so this needs a non-empty busLines list;
                // RouterPlanResultAdapter passes only steps that meet this.
                sbName.append(RouteFormatter.formatBusLineName(item.busLines[0].busLineName))
            }
            binding.label.text = sbName.toString()

            // This is the same text as the label, so the subway check also covers combined names
            // that contain a subway line anywhere.
            val lineName = sbName.toString()
            // Subway lines get a filled badge, other lines an outlined one
            if (lineName.contains("地铁")) {
                // The shape builder is reapplied on every bind, because recycled holders keep
                // whatever style the previous item set.
                binding.container.shapeBuilder?.setShapeSolidColor("#F2D647".toColor())?.setShapeGradientStartColor("#F2D647".toColor())
                    ?.setShapeStrokeColor("#00000000".toColor())?.setShapeStrokeWidth(0)?.into(binding.container)
                binding.label.setTextColor("#000000".toColor())
            } else {
                binding.container.shapeBuilder?.setShapeSolidColor("#FFFFFF".toColor())?.setShapeGradientStartColor("#FFFFFF".toColor())
                    ?.setShapeStrokeColor("#F2D647".toColor())?.setShapeStrokeWidth(1)?.into(binding.container)
                binding.label.setTextColor("#D0AF07".toColor())
            }

            // getItemPosition finds this step's index in the adapter data, so only the final badge
            // drops its connecting arrow.
            if (itemCount - 1 == getItemPosition(item)) {
                binding.imgArrow.gone()
            } else {
                binding.imgArrow.visible()
            }
        }
    }
}
