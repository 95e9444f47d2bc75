/*
 * Shows past search terms as plain strings, one per row, writing each string unchanged into
 * tvName. It holds no state and adds no click handling of its own, leaving that to listeners the
 * host sets on the adapter.
 */
package com.telravio.privacy.ui.home.adapter

import android.annotation.SuppressLint
import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.telravio.privacy.databinding.ItemSearchHisotryBinding

class SearchHistoryAdapter :
    BaseQuickAdapter<String, BaseDataBindingHolder<ItemSearchHisotryBinding>>(R.layout.item_search_hisotry) {

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ItemSearchHisotryBinding>,
        item: String
    ) {
        holder.dataBinding?.apply {
            tvName.text = item
        }
    }

}
