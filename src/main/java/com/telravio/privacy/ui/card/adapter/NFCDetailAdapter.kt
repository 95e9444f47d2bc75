/*
 * Binds each NFCDetailItem in the given list to one row of layout_nfc_detail, showing its name and
 * value as plain text.
 */
package com.telravio.privacy.ui.card.adapter

import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.NFCDetailItem

class NFCDetailAdapter(private val items: ArrayList<NFCDetailItem>) :
    BaseQuickAdapter<NFCDetailItem, BaseViewHolder>(R.layout.layout_nfc_detail, items) {

    override fun convert(holder: BaseViewHolder, item: NFCDetailItem) {
        // The row text views are found through the com.cssq.ad resource ids.
        holder.setText(com.cssq.ad.R.id.tv_name, item.name)
        holder.setText(com.cssq.ad.R.id.tv_value, item.value)
    }

}
