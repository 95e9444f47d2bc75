/*
 * Binds city names into a list and hides the row whose city equals the name CityStorage reports as
 * current, so the current city is left out of the choices.
 */
package com.telravio.privacy.ui.home.adapter

import android.annotation.SuppressLint
import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.telravio.privacy.databinding.ItemCityBinding
import com.telravio.privacy.ui.home.bean.CityBean
import unnamed.CityStorage
import unnamed.gone
import unnamed.visible

/**
 * @Description:城市列表
 *
 */
class CityItemAdapter :
    BaseQuickAdapter<CityBean, BaseDataBindingHolder<ItemCityBinding>>(R.layout.item_city) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<ItemCityBinding>, item: CityBean) {
        holder.dataBinding?.apply {
            // A hidden row's text is not updated. Only visible rows set tvCity.
            if (item.city == CityStorage.getCurrentCityName()) {
                layoutCityContainer.gone()
            } else {
                layoutCityContainer.visible()
                tvCity.text = item.city
            }

        }
    }
}
