/*
 * Lists the bus lines at a station on its detail screen, showing each line's short name, a
 * direction line built from BusLineNameUtils.getDirection, and a play icon gated by
 * ProjectConfig.config.isShowAdIcon. Taps on rlContent are passed to the BusLineDetailCallback set
 * with setCallback, and nothing fires before one is set.
 */
package com.telravio.privacy.ui.home.adapter

import android.annotation.SuppressLint
import com.amap.api.services.busline.BusLineItem
import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cssq.base.config.ProjectConfig
import com.telravio.privacy.databinding.ItemStationBuslineDetailBinding
import unnamed.BusLineNameUtils
import unnamed.gone
import unnamed.visible

/** 站台详情线路 */
class StationBusLineDetailAdapter :
    BaseQuickAdapter<BusLineItem, BaseDataBindingHolder<ItemStationBuslineDetailBinding>>(R.layout.item_station_busline_detail) {

    interface BusLineDetailCallback {
        fun onBusLineSelected(busLine: BusLineItem)
    }

    private var callback: BusLineDetailCallback? = null

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ItemStationBuslineDetailBinding>,
        item: BusLineItem
    ) {
        holder.dataBinding?.apply {
            tvName.text = BusLineNameUtils.getShortName(item.busLineName)
            // Both the short name and the direction come from the same busLineName string.
            tvDirection.text = "方向 " + BusLineNameUtils.getDirection(item.busLineName) + "方向"

            if (ProjectConfig.config.isShowAdIcon) {
                imagePlay.visible()
            } else imagePlay.gone()

            // The callback field is read at tap time, so a callback set after binding still
            // receives the tap.
            rlContent.setOnClickListener {
                callback?.onBusLineSelected(item)
            }
        }
    }

    fun setCallback(callback: BusLineDetailCallback) {
        this.callback = callback
    }

}
