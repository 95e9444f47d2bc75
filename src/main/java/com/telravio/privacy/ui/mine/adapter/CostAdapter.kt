/*
 * Fills each item_cost row from one CostItem, showing its icon resource, its amount as text, its
 * date and its tips; the icon and title view IDs come from com.cssq.ad.R, the others from the
 * app's R.
 */
package com.telravio.privacy.ui.mine.adapter

import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.CostItem

class CostAdapter : BaseQuickAdapter<CostItem, BaseViewHolder>(R.layout.item_cost) {


    override fun convert(holder: BaseViewHolder, item: CostItem) {
        holder
            .setImageResource(com.cssq.ad.R.id.iv_icon, item.iconRes)
            .setText(com.cssq.ad.R.id.tv_title, item.amount.toString())
            .setText(R.id.tv_date, item.date)
            .setText(R.id.tv_tips, item.tips)
    }
}
