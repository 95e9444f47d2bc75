/*
 * Shows a list of saved cards with ad rows mixed in. Each AdapterItem is bound either as an ad
 * container or as a card whose name, number and transit-or-metro badge come from its data. Card
 * data may be a FinancialCardInfoBean or an NFCCardInfoBean, and taps hand that raw data object
 * back through the two constructor callbacks.
 */
package com.telravio.privacy.ui.home.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bushscan.riding.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cssq.base.config.ProjectConfig
import com.telravio.privacy.base.BusinessBaseActivity
import com.telravio.privacy.db.table.FinancialCardInfoBean
import com.telravio.privacy.db.table.NFCCardInfoBean
import unnamed.AdapterItem
import unnamed.CardType
import unnamed.applyCustomFont

/**
 * 银行卡适配器
 */
class BankCardAdapter(
    val type: CardType,
    private val onDelete: (item: Any?) -> Unit,
    private val onItemClick: (content: Any?) -> Unit
) : BaseMultiItemQuickAdapter<AdapterItem, BaseViewHolder>() {

    /**
     * View type 0 is the ad row and 1 is a card row. Each AdapterItem.itemType must be one of
     * these.
     */
    init {
        addItemType(0, R.layout.item_ad)
        addItemType(1, R.layout.item_bank_card)
    }

    override fun convert(holder: BaseViewHolder, item: AdapterItem) {
        // Stays 1 unless the card data matches one of the two bean types below; it then decides
        // the badge style.
        var cardType = 1
        when (item.itemType) {
            0 -> {
                // 添加广告
                if (ProjectConfig.config.isBlackAd) {
                    // 如果是黑包，就不展示广告
                    holder.itemView.findViewById<LinearLayout>(R.id.ll_ad_content).removeAllViews()
                } else {
                    // 不是黑包就展示广告
                    if (context is BusinessBaseActivity<*, *>) {
                        val adContainer = holder.itemView.findViewById<LinearLayout>(R.id.ll_ad_content)
                        // The feed is requested only when the container is empty or hidden, so
                        // rebinding a recycled ad row that already holds an ad does not load
                        // another one. If context is not a BusinessBaseActivity, nothing is
                        // loaded.
                        if (adContainer.childCount <= 0 || adContainer.visibility == View.GONE) {
                            (context as BusinessBaseActivity<*, *>).adStartFeed(adContainer)
                            adContainer.visibility = View.VISIBLE

                        }


                    }


                }
            }

            1 -> {
                // Data of any other class sets no name or number text, leaving whatever the
                // recycled holder last showed, and keeps cardType at 1.
                when (val content = item.data) {
                    is FinancialCardInfoBean -> {
                        holder.setText(R.id.tv_bank_name, content.cardName)
                        holder.setText(R.id.tv_bank_number, content.cardNumber.toString())
                        cardType = content.type
                    }
                    is NFCCardInfoBean -> {
                        holder.setText(R.id.tv_bank_name, content.cardName)
                        holder.setText(R.id.tv_bank_number, content.cardId)
                        cardType = content.type

                        // The typeface is created from the asset on every bind of an NFC card row
                        // and is applied only to tv_card_type.
                        val tf: Typeface = Typeface.createFromAsset(context.assets, "AlimamaShuHeiTi-Bold.ttf")
                        val tvCardType: TextView = holder.getView(R.id.tv_card_type)
                        tvCardType.setTypeface(tf)
                    }
                }

                if (!ProjectConfig.config.isShowAdIcon) {
                    val tvBankName = holder.itemView.findViewById<TextView>(R.id.tv_bank_name)
                    applyCustomFont(tvBankName)
                }

                // 根据卡类型设置卡片样式
                if (cardType == CardType.TRANSIT_CARD.type) {
                    // The bus icon, background and label are set only when cardType equals
                    // CardType.TRANSIT_CARD.type; every other value gets the metro set in the else
                    // branch.
                    holder.setImageResource(R.id.iv_type, R.drawable.ic_little_bus)
                    holder.setBackgroundResource(R.id.ll_type, R.drawable.ic_card_type0)
                    holder.setText(R.id.tv_card_type, "公交卡")
                } else {
                    holder.setImageResource(R.id.iv_type, R.drawable.ic_little_metro)
                    holder.setBackgroundResource(R.id.ll_type, R.drawable.ic_card_type1)
                    holder.setText(R.id.tv_card_type, "地铁卡")
                }

                // 设置点击事件
                holder.itemView.setOnClickListener {
                    onItemClick.invoke(item.data)
                }

                // 设置使用按钮点击事件
                holder.itemView.findViewById<TextView>(R.id.tv_use).setOnClickListener {
                    // Tapping tv_use hands the same item.data to onDelete, not onItemClick, so the
                    // caller receives the raw bean and must check its class.
                    onDelete.invoke(item.data)
                }
            }
        }
    }
}
