/*
 * Lists HomeStationBean stations with their name, their distance from the device, and a horizontal
 * strip of at most three bus lines served there. Each bind builds a fresh
 * SearchStationBusLineAdapter for the nested list. Tapping a line chip or the detail icon calls
 * onStationDetailSelected, while tapping the root layout calls onStationSelected, both through the
 * StationCallback set with setCallback. The activity passed in serves only as the context for the
 * nested layout manager.
 */
package com.telravio.privacy.ui.home.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.model.LatLng
import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.telravio.privacy.databinding.ItemSearchStationBinding
import com.telravio.privacy.repository.bean.HomeStationBean
import unnamed.LocationHelper
import unnamed.MapUtils
import unnamed.gone
import unnamed.visible

/** 搜索站台 */
class SearchStationAdapter(val activity: FragmentActivity) :
    BaseQuickAdapter<HomeStationBean, BaseDataBindingHolder<ItemSearchStationBinding>>(R.layout.item_search_station) {

    interface StationCallback {
        fun onStationSelected(station: HomeStationBean)
        fun onStationDetailSelected(station: HomeStationBean)
    }

    private var callback: StationCallback? = null

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ItemSearchStationBinding>,
        item: HomeStationBean
    ) {
        holder.dataBinding?.apply {
            tvStationName.text = item.stationName

            // A null list becomes empty, which leaves the strip blank instead of failing.
            val busLines = item.busLines ?: arrayListOf()
            rvBusLines.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            // A new nested adapter and layout manager are created on every bind, so a recycled row
            // does not keep the previous station's lines.
            val busLineAdapter = SearchStationBusLineAdapter()
            rvBusLines.adapter = busLineAdapter
            // Caps the strip at three lines. A station with five lines shows only indices 0, 1 and
            // 2.
            if (busLines.size > 3)
                busLineAdapter.setList(busLines.subList(0, 3))
            else busLineAdapter.setList(busLines)
            // Tapping any line chip opens the station detail, not the detail of that line.
            busLineAdapter.setOnItemClickListener { adapter, view, position ->
                callback?.onStationDetailSelected(item)
            }

            ivDetail.setOnClickListener {
                callback?.onStationDetailSelected(item)
            }

            val userLatLng = LocationHelper.getInstance().getLatLng()
            // Without the device's or the station's position no distance is shown.
            if (userLatLng == null || item.latlng == null)
                tvDistance.gone()
            else {
                tvDistance.visible()
                tvDistance.text = MapUtils.distance(userLatLng, LatLng(item.latlng?.latitude?:0.0, item.latlng?.longitude?:0.0))
            }

            rootLayout.setOnClickListener {
                callback?.onStationSelected(item)
            }

        }
    }

    fun setCallback(callback: StationCallback) {
        this.callback = callback
    }

}
