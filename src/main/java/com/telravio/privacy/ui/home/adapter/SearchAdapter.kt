/*
 * Lists PoiItemV2 search results, showing each title with the current search word tinted green and
 * the text after it dark grey, plus a city-district-snippet address line. setSearchWord stores the
 * word and calls notifyDataSetChanged, so every visible row is rebound through convert with the
 * new highlight. The word should be set along with the data so that the highlighting matches the
 * results shown.
 */
package com.telravio.privacy.ui.home.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import com.amap.api.services.core.PoiItemV2
import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.telravio.privacy.databinding.ItemSearchBinding

class SearchAdapter : BaseQuickAdapter<PoiItemV2, BaseDataBindingHolder<ItemSearchBinding>>(R.layout.item_search) {


    /**
     * Empty by default, in which case the match search is skipped and start stays 0.
     */
    private var searchWord: String = ""

    override fun convert(
        holder: BaseDataBindingHolder<ItemSearchBinding>,
        item: PoiItemV2
    ) {
        holder.dataBinding?.apply {
            val title = item.title
            var start = 0
            // start stays 0 when the word is empty or absent. For example, title "Central Park"
            // with word "Park" gives start 8.
            if (searchWord.isNotEmpty() && title.contains(searchWord)) {
                start = title.indexOf(searchWord)
            }
            val spannableString = SpannableString(title)
            val blackColor = ForegroundColorSpan(Color.parseColor("#333333"))
            val blueColor = ForegroundColorSpan(Color.parseColor("#23C352"))
            if (start > 0) {
                spannableString.setSpan(blackColor, 0, start, SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(
                    blueColor,
                    start,
                    start + searchWord.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else if (searchWord.length < title.length && title.startsWith(searchWord)) {
                // With start 0 this tints the first searchWord.length characters, only when the
                // title begins with the word.
                spannableString.setSpan(blueColor, 0, searchWord.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // Tints the text after the match. With "Central Park" and "Park", 8 + 4 equals the
            // length 12, so no span is added.
            if (start + searchWord.length < title.length)
                spannableString.setSpan(
                    blackColor,
                    start + searchWord.length,
                    title.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
                )
            tvName.text = spannableString

            tvAddress.text = item.cityName + "-" + item.adName + "-" + item.snippet
        }
    }

    fun setSearchWord(searchWord: String) {
        this.searchWord = searchWord
        notifyDataSetChanged()
    }

}
