/*
 * Lists CityBean search results, tinting the keyword inside each city name teal and the text
 * before and after it dark grey. The keyword lives in a companion object, so every instance of
 * this adapter shares it. setKeyword does not refresh the list, so callers must set it before
 * items are bound or trigger a redraw themselves. Rows whose city is null leave tvCity untouched.
 */
package com.telravio.privacy.ui.home.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.telravio.privacy.databinding.ItemCitySearchBinding
import com.telravio.privacy.ui.home.bean.CityBean

class SearchCityItemAdapter :
    BaseQuickAdapter<CityBean, BaseDataBindingHolder<ItemCitySearchBinding>>(R.layout.item_city_search) {

    companion object {
        /**
         * Shared across all instances, so a keyword set through one adapter applies to every other
         * one.
         */
        private var keyword = ""
    }

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ItemCitySearchBinding>,
        item: CityBean
    ) {

        holder.dataBinding?.apply {

            val city = item.city

            city?.let {

                var start = 0
                // For example, city "Haikou" with keyword "kou" gives start 3: dark grey covers
                // 0..3, teal covers 3..6, and the trailing span is skipped because 6 is not less
                // than 6.
                if (keyword.isNotEmpty() && it.contains(keyword)) {
                    start = it.indexOf(keyword)
                }

                val spannableString = SpannableString(it)
                val blackColor = ForegroundColorSpan(Color.parseColor("#333333"))
                val blueColor = ForegroundColorSpan(Color.parseColor("#14A79B"))

                if (start > 0) {
                    spannableString.setSpan(blackColor, 0, start, SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(
                        blueColor,
                        start,
                        start + keyword.length,
                        SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else if (keyword.length < it.length && it.startsWith(keyword)) {
                    // With start 0 the first keyword.length characters are tinted only when the
                    // city begins with the keyword.
                    spannableString.setSpan(blueColor, 0, keyword.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                if (start + keyword.length < it.length)
                    spannableString.setSpan(
                        blackColor,
                        start + keyword.length,
                        it.length,
                        SPAN_EXCLUSIVE_EXCLUSIVE
                    )


                tvCity.text = spannableString

            }


        }

    }


    /**
     * Only stores the key and does not call notifyDataSetChanged, so rows already bound keep their
     * old highlight until they are rebound.
     */
    fun setKeyword(key: String) {
        keyword = key
    }
}
