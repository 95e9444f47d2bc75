/*
 * Binds bus line rows the same way as HomeStationBusLineAdapter, using the same item layout: a
 * shortened line name, the terminal station, and an ad icon shown or hidden from the project
 * config. Taps on the realtime area go to the private callback through a null-safe call, so a tap
 * without a listener does nothing.
 */
package com.telravio.privacy.ui.home.adapter

import android.annotation.SuppressLint
import com.amap.api.services.busline.BusLineItem
import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cssq.base.config.ProjectConfig
import com.telravio.privacy.databinding.ItemHomeStationBuslineBinding
import unnamed.BusLineNameUtils
import unnamed.gone
import unnamed.visible

class HomeStationBusLineAdapter2 : BaseQuickAdapter<BusLineItem, BaseDataBindingHolder<ItemHomeStationBuslineBinding>>(R.layout.item_home_station_busline) {

    @SuppressLint("")
    override fun convert(holder: BaseDataBindingHolder<ItemHomeStationBuslineBinding>, item: BusLineItem) {

        holder.dataBinding?.let { binding ->

            binding.lineName.text = BusLineNameUtils.getShortName(item.busLineName)
            binding.originEnd.text = "${item.terminalStation}"
            // isShowAdIcon is read on every bind, so a config change shows on rows only as they
            // are rebound.
            if (ProjectConfig.config.isShowAdIcon) {
                binding.imagePlay.visible()
            } else {
                binding.imagePlay.gone()
            }
            binding.busRealtimeLayout.setOnClickListener {
                callback?.onItemClick(item)
            }

        }
    }

    interface OnItemClickListener {
        fun onItemClick(data: BusLineItem)
    }
    private var callback: OnItemClickListener? = null
}
