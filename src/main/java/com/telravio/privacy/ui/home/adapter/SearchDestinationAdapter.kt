/*
 * Lists PoiItemV2 destinations with their title and the distance to each point, formatted by
 * MapUtils.distance, when LocationHelper knows the device position. Taps on a card go to the
 * DestinationCallback registered through setCallback.
 */
package com.telravio.privacy.ui.home.adapter

import android.annotation.SuppressLint
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.PoiItemV2
import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.telravio.privacy.databinding.ItemSearchDestinationBinding
import unnamed.LocationHelper
import unnamed.MapUtils
import unnamed.gone
import unnamed.visible

class SearchDestinationAdapter :
    BaseQuickAdapter<PoiItemV2, BaseDataBindingHolder<ItemSearchDestinationBinding>>(R.layout.item_search_destination) {

    interface DestinationCallback {
        fun onDestinationSelected(destination: PoiItemV2)
    }

    private var callback: DestinationCallback? = null

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ItemSearchDestinationBinding>,
        item: PoiItemV2
    ) {
        holder.dataBinding?.apply {
            tvName.text = item.title
            // The location is read on every bind, so a rebound row shows the distance from the
            // latest position. A null position hides the distance view.
            val userLatLng = LocationHelper.getInstance().getLatLng()
            if (userLatLng == null)
                tvDistance.gone()
            else {
                tvDistance.visible()
                tvDistance.text =
                    MapUtils.distance(userLatLng, LatLng(item.latLonPoint.latitude, item.latLonPoint.longitude))
            }

            cardView.setOnClickListener {
                callback?.onDestinationSelected(item)
            }
        }
    }

    fun setCallback(callback: DestinationCallback) {
        this.callback = callback
    }

}
