/*
 * Binds each bus route plan as a card showing its total duration, its walking distance and the
 * badges for the lines it rides. Inside the card, a nested RouterPlanLineAdapter lays those badges
 * out in a wrapping flexbox. A hint names the boarding station of the first step that rides a
 * line.
 */
package com.telravio.privacy.ui.router.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.amap.api.services.route.BusPath
import com.amap.api.services.route.BusStep
import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.telravio.privacy.databinding.ItemRouterPlanResultBinding
import unnamed.RouteFormatter
import unnamed.gone
import unnamed.visible

/**
 * The activity is kept only as the context for the nested flexbox layout managers.
 */
class RouterPlanResultAdapter(val activity: FragmentActivity) :
    BaseQuickAdapter<BusPath, BaseDataBindingHolder<ItemRouterPlanResultBinding>>(R.layout.item_router_plan_result) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<ItemRouterPlanResultBinding>, item: BusPath) {
        val binding = holder.dataBinding
        if (binding != null) {
            binding.tvDuration.text = RouteFormatter.formatDuration(item.duration)
            binding.tvWalkDistance.text = RouteFormatter.formatDistance(item.walkDistance)

            // A new nested adapter and layout manager are built on every bind, so a recycled card
            // never shows the lines of the plan it showed before.
            val adapter = RouterPlanLineAdapter()
            val layoutManager = FlexboxLayoutManager(activity)
            // Wrapping with FLEX_START lets a long chain of lines flow onto extra rows, aligned to
            // the start of the row.
            layoutManager.flexWrap = FlexWrap.WRAP
            layoutManager.justifyContent = JustifyContent.FLEX_START
            binding.rvLines.layoutManager = layoutManager
            binding.rvLines.adapter = adapter

            // Only steps with at least one bus line are kept, which protects the index-0 read in
            // RouterPlanLineAdapter.
            val newData: MutableList<BusStep> = ArrayList()
            for (step in item.steps) {
                if (step.busLines.isNotEmpty()) {
                    newData.add(step)
                }
            }
            adapter.setList(newData)

            // With no riding step there is no station to name, so the hint is hidden instead of
            // being left with stale text from a recycled card.
            if (newData.isNotEmpty()) {
                val step = newData[0]
                if (step.busLines.isNotEmpty()) {
                    binding.tvLineInfo.visible()
                    val busLine = step.busLines[0]
                    // The station comes from the first line of the first riding step.
                    binding.tvLineInfo.text = busLine.departureBusStation.busStationName + "上车"
                } else {
                    binding.tvLineInfo.gone()
                }
            } else {
                binding.tvLineInfo.gone()
            }
        }
    }
}
