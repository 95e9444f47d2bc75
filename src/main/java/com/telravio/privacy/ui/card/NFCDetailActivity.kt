/*
 * Shows a card's key/value data, passed in through the Intent, as a vertical list, and lets the
 * user save it as a stored card unless the screen was opened for display only. start packs the
 * map, the display flag and a card type into extras. initView reads the map and the flag back,
 * orders the entries through items, and binds them to NFCDetailAdapter. The save button runs a
 * rewarded video flow, then a dialog that supplies the card type and name. The map is then
 * serialized to JSON and inserted through ContactlessCardRepository, a RefreshCardListEvent is
 * posted and the screen closes.
 */
package com.telravio.privacy.ui.card

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bushscan.riding.R
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.ToastUtil
import com.google.gson.Gson
import com.telravio.privacy.base.BusinessBaseActivity
import com.telravio.privacy.databinding.ActivityNfcDetailBinding
import com.telravio.privacy.db.table.NFCCardInfoBean
import com.telravio.privacy.event.RefreshCardListEvent
import com.telravio.privacy.ui.card.adapter.NFCDetailAdapter
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import unnamed.CardType
import unnamed.DensityUtil
import unnamed.DialogUtils
import unnamed.ContactlessCardRepository
import unnamed.NFCDetailItem
import unnamed.ViewUtils
import unnamed.gone
import unnamed.visible

class NFCDetailActivity : BusinessBaseActivity<BaseViewModel<*>, ActivityNfcDetailBinding>() {
    /**
     * Set from the intent in initView; true hides the save button, false shows it.
     */
    private var onlyDisplay = false
    /**
     * Replaced in initView by the map from the intent; both the displayed rows and the saved JSON
     * come from this one map.
     */
    private var dataMap: HashMap<String, String> = HashMap()

    companion object {
        private const val dataKey = "NFC_DATA"
        private const val onlyDisplayKey = "ONLY_DISPLAY"
        private const val cardTypeKey = "CARD_TYPE"
        // HashMap is Serializable, so the map travels in the extras as is and comes back through
        // getSerializableExtra; the card type also goes in under cardTypeKey.
        fun start(
            context: Context,
            data: HashMap<String, String>,
            onlyDisplay: Boolean,
            type: CardType,
        ) {
            val starter = Intent(context, NFCDetailActivity::class.java)
            starter.putExtra(dataKey, data)
            starter.putExtra(onlyDisplayKey, onlyDisplay)
            starter.putExtra(cardTypeKey, type)
            context.startActivity(starter)
        }
    }

    // Card name and ID first, add time last, everything else in between
    private fun items(dataMap: HashMap<String, String>): java.util.ArrayList<NFCDetailItem> {
        // For example, keys 卡片ID, A and 添加时间 give the rows 卡片ID, A, 添加时间; a missing fixed key
        // simply produces no row.
        val itemList: ArrayList<NFCDetailItem> = arrayListOf()
        val keys = dataMap.keys
        if (dataMap.containsKey("卡片名称")) {
            itemList.add(NFCDetailItem("卡片名称", dataMap["卡片名称"]!!))
        }
        if (dataMap.containsKey("卡片ID")) {
            itemList.add(NFCDetailItem("卡片ID", dataMap["卡片ID"]!!))
        }
        // The three fixed keys are skipped here so each appears only once; all other keys follow
        // HashMap iteration order, which is not the order they were put in.
        keys.iterator().forEach {
            when (it) {
                "卡片名称", "卡片ID", "添加时间" -> {

                }

                else -> {
                    itemList.add(NFCDetailItem(it, dataMap[it] ?: ""))
                }
            }
        }
        if (dataMap.containsKey("添加时间")) {
            itemList.add(NFCDetailItem("添加时间", dataMap["添加时间"]!!))
        }
        return itemList
    }

    /**
     * Gson writes the map as one flat JSON object of string pairs, which becomes the saved card's
     * cardDetail.
     */
    private fun HashMap<String, String>.toJson(): String {
        return Gson().toJson(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The map is read once here; a missing extra would fail the cast before any view is set
        // up.
        dataMap = intent.getSerializableExtra(dataKey) as HashMap<String, String>
        onlyDisplay = intent.getBooleanExtra(onlyDisplayKey, false)
        adStartFeed(mDataBinding.flAd)

        mDataBinding.titleBar.tvTitle.text = "卡片详情"

        mDataBinding.titleBar.ivBack.setOnClickListener {
            finish()
        }
        if (onlyDisplay) {
            mDataBinding.tvSave.gone()
        } else {
            mDataBinding.tvSave.visible()
        }
        if (ProjectConfig.config.isShowAdIcon) {
            ViewUtils.addAdIcon(mDataBinding.tvSave, R.drawable.ic_ad_white)
        }
        mDataBinding.recyclerView.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )

        // A transparent 10dp divider adds spacing between rows without drawing a visible line.
        mDataBinding.recyclerView.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .size(DensityUtil.dp2px(10))
                .drawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
                .build()
        )

        // The row list is built once from dataMap; nothing rebuilds it later.
        mDataBinding.recyclerView.adapter = NFCDetailAdapter(items(dataMap))

        mDataBinding.tvSave.setOnClickListener {
            // The save dialog and the database insert happen only when startRewardVideoAD invokes
            // onReward.
            startRewardVideoAD(onReward = {
                DialogUtils.showSaveCardDialog(this) { cardType, cardName ->
                    val cardInfo = NFCCardInfoBean(
                        cardName = cardName,
                        cardDetail = dataMap.toJson(),
                        cardId = if (dataMap.containsKey("卡片ID")) {
                            // A card without an ID key is saved with an empty cardId, but its full
                            // data still goes into cardDetail as JSON.
                            dataMap["卡片ID"] ?: ""
                        } else {
                            ""
                        },
                        type = cardType.type
                    )
                    // The toast, event and finish run only after insert returns, so anything
                    // reacting to RefreshCardListEvent can already find the new card.
                    lifecycleScope.launch {
                        ContactlessCardRepository.insert(cardInfo)
                        ToastUtil.showShort("保存成功")
                        EventBus.getDefault().post(RefreshCardListEvent())
                        finish()
                    }
                }
            })
        }
    }

    override fun initDataObserver() {
    }

    override fun getLayoutId() = R.layout.activity_nfc_detail

    override fun statusBarView(): View = mDataBinding.titleBar.vStatusBar
}
