/*
 * Shows nearby stations (item type 1) with their bus lines, mixed with ad rows (item type 2) that
 * the base class fills. Each station row gets a fresh nested adapter for its lines. It shows at
 * most three lines unless the bean's isExpand flag is set. Tapping "more" flips that flag and
 * rebinds the whole list. Clicking a line reports it, with the formatted station name, to the
 * listener set through setSelectCallback.
 */
package com.telravio.privacy.ui.home.adapter

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.busline.BusLineItem
import com.bushscan.riding.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.repository.bean.HomeStationBean
import unnamed.AdapterItem
import unnamed.StationNames
import unnamed.gone
import unnamed.visible

class HomeStationAdapter(val activity: FragmentActivity, viewModel: BaseViewModel<*>) : BaseAdMultiItemQuickAdapter(viewModel) {


    interface BusLineSelectListener {
        fun onBusLineSelected(busLine: BusLineItem, stationName: String)
    }

    /**
     * Null until setSelectCallback runs. Line clicks before that are ignored.
     */
    private var selectCallback: BusLineSelectListener? = null

    init {
        addItemType(1, R.layout.item_home_station)
    }

    override fun convert(holder: BaseViewHolder, item: AdapterItem) {
        when (holder.itemViewType) {
            1 -> {
                // 站点布局
                val stationResult: HomeStationBean = item.data as HomeStationBean

                stationResult.let { result ->
                    val stationNameTextView: TextView = holder.getView(R.id.station_name)
                    val stationDistanceTextView: TextView = holder.getView(R.id.station_distance)
                    val busLineRecyclerView: RecyclerView = holder.getView(R.id.recyclerView)
                    val layoutMore: LinearLayout = holder.getView(R.id.layout_more)
                    val tvMore: TextView = holder.getView(R.id.tv_more)
                    // 设置站名和距离
                    val stationName: String = result.stationName ?: ""
                    stationNameTextView.text = stationName
                    stationDistanceTextView.text = result.distance
                    // 获取公交线路列表
                    val busLineList: ArrayList<BusLineItem> =
                        result.busLines ?: ArrayList()
                    // A station with 5 lines, collapsed, shows the first 3 plus the "more" layout.
                    // A station with 3 or fewer shows all of them and hides it.
                    val needExpand = busLineList.size > 3
                    if (needExpand) {
                        layoutMore.visible()
                    } else {
                        layoutMore.gone()
                    }
                    val isExpand: Boolean = result.isExpand ?: false
                    val list = ArrayList<BusLineItem>()

                    if (needExpand) {
                        if (isExpand) {
                            list.addAll(busLineList)
                        } else {
                            list.addAll(busLineList.subList(0, 3))
                        }
                    } else {
                        list.addAll(busLineList)
                    }
                    // A new adapter and layout manager on every bind, so a recycled holder never
                    // keeps another station's lines.
                    val allLineAdapter = HomeStationBusLineAdapter()
                    busLineRecyclerView.layoutManager = LinearLayoutManager(activity,RecyclerView.VERTICAL,false)
                    busLineRecyclerView.adapter =allLineAdapter
                    allLineAdapter.setList(list)

                    allLineAdapter.setCallback(object : HomeStationBusLineAdapter.OnItemClickListener{
                        override fun onItemClick(item: BusLineItem) {
                            // The listener gets the name passed through StationNames.format, while
                            // the row shows the raw name.
                            selectCallback?.onBusLineSelected(item,StationNames.format(stationName))
                        }

                    })
                    // Flips the value read at bind time. The state lives on the bean, so it
                    // survives recycling, and notifyDataSetChanged rebinds every row to show it.
                    layoutMore.setOnClickListener {
                            result.isExpand=!isExpand
                        notifyDataSetChanged()
                    }
                }

            }

            2 -> {
//                广告布局
                super.convert(holder, item)

            }
        }
    }

    fun setSelectCallback(callback: BusLineSelectListener) {
        this.selectCallback = callback
    }
}
