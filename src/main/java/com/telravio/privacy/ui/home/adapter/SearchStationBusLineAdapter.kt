/*
 * Renders the short bus line chips inside a station row, each showing
 * BusLineNameUtils.getShortName of the line's full name. Clicks are not handled here, because the
 * station adapter attaches its own item click listener.
 */
package com.telravio.privacy.ui.home.adapter

import com.amap.api.services.busline.BusLineItem
import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.telravio.privacy.databinding.ItemSearchStationBuslineBinding
import unnamed.BusLineNameUtils

class SearchStationBusLineAdapter :
    BaseQuickAdapter<BusLineItem, BaseDataBindingHolder<ItemSearchStationBuslineBinding>>(R.layout.item_search_station_busline) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemSearchStationBuslineBinding>,
        item: BusLineItem
    ) {
        holder.dataBinding?.apply {
            tvBusName.text = BusLineNameUtils.getShortName(item.busLineName)
        }
    }

}
