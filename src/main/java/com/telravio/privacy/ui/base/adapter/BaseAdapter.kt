/*
 * A multi-type list adapter that mixes feed ad slots (view type 0) with data rows (view type 1).
 * Subclasses supply the row layout through getItemLayout and fill the row in bindItem.
 * createSpanSizeLookup lets ad slots span a whole grid row.
 */
package com.telravio.privacy.ui.base.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import unnamed.AdapterItem

open class BaseAdapter<B> : BaseMultiItemQuickAdapter<AdapterItem, BaseViewHolder>() {
    init {
        initItemTypes()
    }

    /**
     * This is called from init, so a subclass override of getItemLayout runs before that
     * subclass's own properties are initialised.
     */
    protected fun initItemTypes() {
        addItemType(0, R.layout.item_ad)
        addItemType(1, getItemLayout())
    }

    /**
     * Defaults to the ad layout, so a subclass that does not override this shows its data rows in
     * the ad layout.
     */
    open fun getItemLayout(): Int {
        return R.layout.item_ad
    }

    override fun convert(holder: BaseViewHolder, item: AdapterItem) {
        when (item.itemType) {
            0 -> {
                // When the black-ad flag is set, the slot is emptied instead of loading a feed ad.
                if (ProjectConfig.config.isBlackAd) {
                    holder.itemView
                        .findViewById<LinearLayout>(R.id.ll_ad_content)
                        .removeAllViews()
                } else {
                    (context as? AdBaseActivity<*, *>)?.run {
                        val llAdContent =
                            holder.itemView.findViewById<LinearLayout>(R.id.ll_ad_content)
                        // A feed is requested only when the container is empty or hidden, so
                        // recycled holders that already show an ad are not reloaded.
                        if (llAdContent.childCount <= 0 || llAdContent.visibility == View.GONE) {
                            adStartFeed(llAdContent)
                            llAdContent.visibility = View.VISIBLE
                        }
                    }
                }
            }

            1 -> {
                // The item's data may reach bindItem as null, so overrides must handle that case.
                bindItem(holder, item.data as? B)
            }
        }
    }

    open fun bindItem(holder: BaseViewHolder, data: B?) {

    }

    interface ItemChildClickListener<B> {
        fun onItemChildClick(view: View, data: B?, position: Int, childPosition: Int)
    }

    /**
     * For example, with spanCount 2 an ad row takes 2 spans, a full row, and a data row takes 1,
     * so two data items sit side by side.
     */
    fun createSpanSizeLookup(spanCount: Int): GridLayoutManager.SpanSizeLookup {
        return object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (getItemViewType(position)) {
                    0 -> spanCount
                    else -> 1
                }
            }
        }
    }

}
