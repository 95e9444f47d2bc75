/*
 * Binds each CityMapBean's city name into a row and reports row clicks to itemClickListener by
 * layout position.
 */
package com.telravio.privacy.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cssq.base.config.ProjectConfig
import com.telravio.privacy.databinding.ItemCityMapBinding
import com.telravio.privacy.ui.home.bean.CityMapBean

class CityMapAdapter protected constructor() :
    BaseQuickAdapter<CityMapBean, BaseDataBindingHolder<ItemCityMapBinding>>(0, null) {
    /**
     * Must be assigned before any row is clicked. Reading it unassigned throws.
     */
    private lateinit var itemClickListener: (pos: Int) -> Unit
    override fun convert(holder: BaseDataBindingHolder<ItemCityMapBinding>, item: CityMapBean) {
        holder.dataBinding?.apply {
            if (ProjectConfig.config.isShowAdIcon) {}
            tvCity.text = item.cityName
            llItem.setOnClickListener {
                itemClickListener.invoke(holder.layoutPosition)
            }
        }
    }
}
