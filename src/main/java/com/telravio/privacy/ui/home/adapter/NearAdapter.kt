/*
 * Binds nearby POI search results. Each title is coloured with spans that set the current search
 * word apart, an icon is chosen from the search word, an ad marker follows the project config, and
 * the straight-line distance from the current location is shown unless it is zero. setSearchWord
 * stores the word and rebinds every row, so the highlighting stays in step. The more button builds
 * an AlwaysAddressBean from the POI and passes it, with the row position, to the listener given at
 * construction.
 */
package com.telravio.privacy.ui.home.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.PoiItemV2
import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.cssq.base.config.ProjectConfig
import com.telravio.privacy.databinding.ItemNearBinding
import com.telravio.privacy.db.table.AlwaysAddressBean
import unnamed.DistanceFormatter
import unnamed.LocationHelper
import unnamed.gone
import unnamed.visible

class NearAdapter(private val moreListener: (AlwaysAddressBean, Int) -> Unit) :
    BaseQuickAdapter<PoiItemV2, BaseDataBindingHolder<ItemNearBinding>>(R.layout.item_near) {

    override fun convert(holder: BaseDataBindingHolder<ItemNearBinding>, item: PoiItemV2) {
        holder.dataBinding?.let { binding ->
            val title = item.title
            // Highlight the search word inside the title
            var highlightStart = if (searchWord.isNotEmpty()) {
                if (title.contains(searchWord)) title.indexOf(searchWord) else 0
            } else {
                0
            }
            val spanString = SpannableString(title)
            val textColorSpan = ForegroundColorSpan(Color.parseColor(""))
            val highlightTextColorSpan = ForegroundColorSpan(Color.parseColor(""))
            if (highlightStart > 0) {
                spanString.setSpan(textColorSpan, 0, highlightStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spanString.setSpan(highlightTextColorSpan, highlightStart, highlightStart + searchWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                // A match at index 0 lands here. For example, "Park Hotel" with "Park" highlights
                // 0..4, and the tail check below then gives 4..10 the normal colour.
                if (searchWord.length < title.length && title.startsWith(searchWord)) {
                    spanString.setSpan(highlightTextColorSpan, 0, searchWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // Gives the normal colour to whatever follows the highlighted range.
            if (highlightStart + searchWord.length < title.length) {
                spanString.setSpan(textColorSpan, highlightStart + searchWord.length, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            when {
                searchWord == "" -> {
                    binding.serviceIcon.setImageResource(R.drawable.ic_service0)
                }

                searchWord == "" -> {
                    binding.serviceIcon.setImageResource(R.drawable.ic_service1)
                }
                else -> {
                    binding.serviceIcon.setImageResource(R.drawable.ic_service2)
                }
            }
            if (ProjectConfig.config.isShowAdIcon) {
                binding.adIcon.visible()
            } else {
                binding.adIcon.gone()
            }
            binding.titleText.text = spanString
            // LatLonPoint is converted to an AMap LatLng because calculateLineDistance takes two
            // LatLng values.
            val latLng = LatLng(item.latLonPoint.latitude, item.latLonPoint.longitude)
            val distance =
                AMapUtils.calculateLineDistance(LocationHelper.getInstance().getLatLng(), latLng)
            // A distance of exactly 0 hides the field, for example when the POI has the same
            // coordinates as the location LocationHelper reports.
            if (distance == 0f) {
                binding.distance.visibility = View.GONE
            } else {
                binding.distance.visibility = View.VISIBLE
                binding.distance.text = "" + DistanceFormatter.format(distance, distance)
            }

            binding.moreButton.setOnClickListener {
                // Joined as city, district and snippet separated by "-", for example
                // "CityName-AdName-Snippet".
                val addressString = item.cityName + "-" + item.adName + "-" + item.snippet
                val alwaysAddressBean =
                    AlwaysAddressBean(item.poiId, item.title, addressString, item.latLonPoint.latitude, item.latLonPoint.longitude, false, 0)
                // layoutPosition is read at tap time, not captured at bind time, so it reflects
                // where the row currently sits.
                moreListener.invoke(alwaysAddressBean, holder.layoutPosition)
            }
        }
    }

    /**
     * One value is shared by all rows, and it changes only through setSearchWord.
     */
    private var searchWord: String = ""

    fun setSearchWord(value: String) {
        searchWord = value
        // Every title's spans depend on the word, so all rows are rebound rather than only some.
        notifyDataSetChanged()
    }
}
