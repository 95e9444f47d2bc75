package com.telravio.privacy.ui.home.adapter

import android.annotation.SuppressLint
import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.telravio.privacy.databinding.ItemCityHotBinding
import com.telravio.privacy.ui.home.bean.CityBean
import unnamed.PinyinUtil

/**
 * Binds hot-city cards. Each card shows the city name, its pinyin from PinyinUtil, and a
 * background drawable for the twelve cities listed below. The displayed name may be rewritten
 * first, but the background lookup always matches the unaltered item.city.
 */
class HotCityItemAdapter : BaseQuickAdapter<CityBean, BaseDataBindingHolder<ItemCityHotBinding>>(R.layout.item_city_hot) {
    @SuppressLint("")
    override fun convert(holder: BaseDataBindingHolder<ItemCityHotBinding>, item: CityBean) {
        holder.dataBinding?.let { binding ->
            var cityName = item.city
            // The length check runs only on a non-null city, and only a name of exactly three
            // characters, such as 北京市, is rewritten.
            if (item.city != null && item.city?.length == 3) {
                cityName = item.city!!.replace("", "")
            }
            binding.tvCity.text = cityName
            // orEmpty keeps a null city from reaching PinyinUtil.
            binding.tvPy.text = PinyinUtil.convert(cityName.orEmpty())
            // This is an exact string match on the raw name. An unlisted or null city matches no
            // branch, so setImageResource is not called and the image keeps whatever drawable it
            // already has.
            when (item.city) {
                "青岛市" -> {
                    binding.bg.setImageResource(R.drawable.qd)
                }

                "北京市" -> {
                    binding.bg.setImageResource(R.drawable.bj)
                }

                "上海市" -> {
                    binding.bg.setImageResource(R.drawable.sh)
                }

                "重庆市" -> {
                    binding.bg.setImageResource(R.drawable.cq)
                }

                "南京市" -> {
                    binding.bg.setImageResource(R.drawable.nj)
                }

                "佛山市" -> {
                    binding.bg.setImageResource(R.drawable.fs)
                }

                "西安市" -> {
                    binding.bg.setImageResource(R.drawable.xa)
                }

                "天津市" -> {
                    binding.bg.setImageResource(R.drawable.tj)
                }

                "广州市" -> {
                    binding.bg.setImageResource(R.drawable.gz)
                }

                "沈阳市" -> {
                    binding.bg.setImageResource(R.drawable.sy)
                }

                "深圳市" -> {
                    binding.bg.setImageResource(R.drawable.sz)
                }

                "成都市" -> {
                    binding.bg.setImageResource(R.drawable.cd)
                }
            }
        }
    }
}
