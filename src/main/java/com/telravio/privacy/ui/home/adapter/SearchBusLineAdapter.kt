/*
 * Binds BusLineBean rows with the line name, an optional start-end station line, and a play icon
 * that is shown only when ProjectConfig.config.isShowAdIcon is set. Card taps are forwarded to the
 * BusLineCallback registered with setCallback, and until one is registered a tap does nothing.
 */
package com.telravio.privacy.ui.home.adapter

import android.annotation.SuppressLint
import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cssq.base.config.ProjectConfig
import com.telravio.privacy.databinding.ItemSearchBusLineBinding
import com.telravio.privacy.repository.bean.BusLineBean
import unnamed.gone
import unnamed.visible

/** 搜索线路 */
class SearchBusLineAdapter : BaseQuickAdapter<BusLineBean, BaseDataBindingHolder<ItemSearchBusLineBinding>>(R.layout.item_search_bus_line) {

    interface BusLineCallback {
        fun onBusLineSelected(busLine: BusLineBean)
    }

    private var callback: BusLineCallback? = null

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ItemSearchBusLineBinding>,
        item: BusLineBean
    ) {
        holder.dataBinding?.apply {
            tvName.text = item.bus_staname

            // Null ends count as empty, so a line with one known end still shows. For example,
            // start "A" and end null give "A-".
            val bus_stastan = item.bus_stastan ?: ""
            val bus_endstan = item.bus_endstan ?: ""
            // The station row is hidden only when both ends are missing.
            if (bus_stastan.isEmpty() && bus_endstan.isEmpty()) {
                layoutStation.gone()
            } else {
                layoutStation.visible()
                tvDestination.text = "$bus_stastan-$bus_endstan"
            }

            if (ProjectConfig.config.isShowAdIcon) {
                imagePlay.visible()
            } else imagePlay.gone()

            // The callback field is read at tap time, so a callback set after the row was bound
            // still receives the tap.
            cardView.setOnClickListener {
                callback?.onBusLineSelected(item)
            }
        }
    }


    fun setCallback(callback: BusLineCallback) {
        this.callback = callback
    }

}
