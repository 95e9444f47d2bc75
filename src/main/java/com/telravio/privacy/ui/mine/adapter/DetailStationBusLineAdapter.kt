/*
 * Shows bus lines as data-bound rows, each with a shortened line name and the terminal station,
 * and passes a tap on any row to one listener set through setOnItemClickListener. The listener is
 * read when the tap happens, so setting it after the list is filled still works.
 */
package com.telravio.privacy.ui.mine.adapter

import android.annotation.SuppressLint
import com.amap.api.services.busline.BusLineItem
import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cssq.base.config.ProjectConfig
import com.telravio.privacy.databinding.ItemDetailStationBuslineBinding
import unnamed.BusLineNameUtils
import unnamed.enableMarquee
import unnamed.gone
import unnamed.visible

class DetailStationBusLineAdapter :
    BaseQuickAdapter<BusLineItem, BaseDataBindingHolder<ItemDetailStationBuslineBinding>>(R.layout.item_detail_station_busline) {

    interface OnItemClickListener {
        fun onItemClick(item: BusLineItem)
    }

    /**
     * Stays null until setOnItemClickListener is called, so taps before that do nothing.
     */
    private var clickListener: OnItemClickListener? = null

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ItemDetailStationBuslineBinding>,
        item: BusLineItem
    ) {
        holder.dataBinding?.let {
            it.tvLineName.text = BusLineNameUtils.getShortName(item.busLineName)
            it.originEnd.text = item.terminalStation
            // The flag is read on every bind: when it is on, the play image shows and no marquee
            // is enabled here; when it is off, the image is hidden and the line name scrolls
            // instead.
            if (ProjectConfig.config.isShowAdIcon) {
                it.imagePlay.visible()
            } else {
                it.imagePlay.gone()
                it.tvLineName.enableMarquee()
            }

            // The click handler captures this row's item, so a recycled view gets a fresh handler
            // on each bind.
            it.rootLayout.setOnClickListener {
                clickListener?.onItemClick(item)
            }
        }
    }

    // 设置点击监听
    fun setOnItemClickListener(listener: OnItemClickListener) {
        clickListener = listener
    }
}
