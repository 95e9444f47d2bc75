/*
 * Shows the city picker as groups, where each item is a list of CityBean under one header: the
 * hot-city group or a pinyin initial letter. Every bind creates a nested adapter for the group:
 * HotCityItemAdapter in a vertical list when hotMode is set, or CityItemAdapter in a four-column
 * grid otherwise. Taps on a city are routed to the CityCallback given to setCallback.
 */
package com.telravio.privacy.ui.home.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.telravio.privacy.databinding.ItemSelectCityBinding
import com.telravio.privacy.ui.home.bean.CityBean
import java.util.Locale
import unnamed.gone
import unnamed.visible

class SelectCityAdapter(val activity: FragmentActivity, private val hotMode: Boolean = false) : BaseQuickAdapter<List<CityBean>, BaseDataBindingHolder<ItemSelectCityBinding>>(
    R.layout.item_select_city
) {

    interface CityCallback {
        fun onCitySelected(city: CityBean)
    }

    private var callback: CityCallback? = null

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ItemSelectCityBinding>,
        item: List<CityBean>
    ) {
        holder.dataBinding?.apply {

            // Only the first city is read, so each group must be non-empty, because item[0] on an
            // empty list throws. For example, a first pinyin of "beijing" gives the title "B"
            // after uppercasing.
            val isHot = item[0].isHot?: false
            var first = if (isHot) "热门城市" else item[0].pinyin.substring(0, 1)
            // Hot groups hide the header, although its text is still set.
            if (isHot) tvTitle.gone() else tvTitle.visible()
            tvTitle.text = first.uppercase(Locale.getDefault())


            val cityAdapter: BaseQuickAdapter<CityBean, *> = if (hotMode) HotCityItemAdapter() else CityItemAdapter()
            rvCity.adapter = cityAdapter
            rvCity.layoutManager = if (hotMode) LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) else GridLayoutManager(activity, 4)
            cityAdapter.setList(item)
            // The nested adapter's data is the group list, so position maps directly to the
            // CityBean that was tapped.
            cityAdapter.setOnItemClickListener { adapter, view, position ->
                val itemData = adapter.data[position] as CityBean
                callback?.onCitySelected(itemData)
            }
        }
    }

    fun setCallback(callback: CityCallback) {
        this.callback = callback
    }

}
