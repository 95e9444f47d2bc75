/*
 * Binds stored LightBean records into item_light rows, showing each record's city name and its
 * creation time. The time is formatted twice: once with a year-month formatter, and once with a
 * year-month-day formatter followed by the suffix "点亮".
 */
package com.telravio.privacy.ui.light.adapter

import android.widget.TextView
import com.bushscan.riding.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.extension.toFormatStringYearMonth2
import com.cssq.base.extension.toFormatStringYearMonthDay3
import com.telravio.privacy.db.table.LightBean
import com.telravio.privacy.ui.base.adapter.BaseAdapter
import java.util.Calendar

class LightAdapter : BaseAdapter<LightBean>() {

    init {
        initItemTypes()
    }

    override fun getItemLayout(): Int {
        return R.layout.item_light
    }

    override fun bindItem(holder: BaseViewHolder, data: LightBean?) {
        // A null item returns before any view is touched, so a recycled row keeps whatever text it
        // was last bound with.
        val item = data ?: return
        val itemView = holder.itemView

        val tvLocationName = itemView.findViewById<TextView>(R.id.tvLocationName)
        val tvTime = itemView.findViewById<TextView>(R.id.tvTime)
        val tvTime1 = itemView.findViewById<TextView>(R.id.tvTime1)

        tvLocationName.text = item.cityName
        // createdAt is read as epoch milliseconds and turned into a Date, using the device's
        // default time zone and locale.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = item.createdAt
        val date = calendar.time
        tvTime.text = date.toFormatStringYearMonth2()
        tvTime1.text = date.toFormatStringYearMonthDay3() + "点亮"
    }

}
