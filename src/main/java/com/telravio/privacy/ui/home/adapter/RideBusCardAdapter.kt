/*
 * Shows a mix of feed ads and saved cards in one list, choosing the layout by itemType: 0 is an ad
 * slot and 1 is a card row. Ad slots are emptied when the config marks ads as blocked; otherwise
 * the hosting BusinessBaseActivity fills them through adStartFeed. Card rows take the name and
 * number from either a FinancialCardInfoBean or a RideBusCardInfoBean. A tap on the row passes the
 * raw data to the item-click callback, and a tap on the use button passes it to the delete
 * callback.
 */
package com.telravio.privacy.ui.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.bumptech.glide.Glide
import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.config.ProjectConfig
import com.telravio.privacy.base.BusinessBaseActivity
import com.telravio.privacy.db.table.FinancialCardInfoBean
import com.telravio.privacy.db.table.RideBusCardInfoBean
import unnamed.AdapterItem
import unnamed.CardType

class RideBusCardAdapter(
    val type: CardType,
    private val onDeleteCallback: (item: Any?) -> Unit,
    private val onItemClickCallback: (item: Any?) -> Unit,
) : BaseMultiItemQuickAdapter<AdapterItem, BaseViewHolder>() {

    // Item type 0 is an ad, item type 1 is a card
    init {
        // The type numbers here must match AdapterItem.itemType, because convert branches on those
        // same values.
        addItemType(0, R.layout.item_ad)
        addItemType(1, R.layout.item_bus_card)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: AdapterItem
    ) {
        val data = item.data
        when (item.itemType) {
            0 -> {
                if (ProjectConfig.config.isBlackAd) {
                    val adContent = holder.itemView.findViewById<LinearLayout>(R.id.ll_ad_content)
                    adContent.removeAllViews()
                } else {
                    context.let { context ->
                        if (context is BusinessBaseActivity<*, *>) {

                            val adContent = holder.itemView.findViewById<LinearLayout>(R.id.ll_ad_content)
                            // A slot that already holds views and is visible is left alone, so
                            // rebinding a recycled ad row does not request another feed ad. An
                            // empty or hidden slot loads one and is made visible.
                            if (adContent.childCount <= 0 || adContent.visibility == View.GONE) {
                                context.adStartFeed(adContent)
                                adContent.visibility = View.VISIBLE
                            }

                        }
                    }

                }
            }

            1 -> {
                when (data) {
                    is FinancialCardInfoBean -> {
                        holder.setText(R.id.tv_bank_name, data.cardName)

                        holder.setText(R.id.tv_bank_number, data.cardNumber.toString())
                        when (data.type) {

                            4 -> {

                            }

                            5 -> {

                            }

                            6 -> {

                            }

                            7 -> {

                            }

                            8 -> {

                            }

                            9 -> {

                            }
                        }
                    }

                    is RideBusCardInfoBean -> {
                        holder.setText(R.id.tv_bank_name, data.cardContent)
                        holder.setText(R.id.tv_bank_number, data.cardId)
                        val img = holder.getView<ImageFilterView>(R.id.iv_card_front)
                        // The front image is used unless its URL is empty, and then the back image
                        // is loaded instead. Glide shows the default bus-card drawable while
                        // loading and on error.
                        val cardUrl = data.cardFront.ifEmpty { data.cardBack }
                        Glide.with(img).load(cardUrl).centerCrop().error(R.drawable.bg_default_bus_card).placeholder(R.drawable.bg_default_bus_card).into(img)

                        val imagePlay = holder.getView<ImageView>(R.id.iv_play_ad)
                        // Only the visible case is set here; when the flag is off, the icon keeps
                        // the visibility it already has.
                        if (ProjectConfig.config.isShowAdIcon) {
                            imagePlay.visibility = View.VISIBLE
                        }
                    }
                }
                // Both listeners are set on every card row, whichever bean it holds. The callbacks
                // receive the data as Any?, so they must check its type themselves.
                holder.itemView.setOnClickListener {
                    onItemClickCallback(data)
                }

                holder.itemView.findViewById<TextView>(R.id.tv_use).setOnClickListener {
                    onDeleteCallback(data)
                }

            }
        }
    }
}
