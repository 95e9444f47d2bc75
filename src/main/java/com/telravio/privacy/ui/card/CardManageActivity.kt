/*
 * Shows the saved NFC cards and bank cards in one list. The user can delete NFC cards, and after a
 * rewarded video can open an NFC card's details or copy a bank card number. loadCards chains two
 * view-model queries, NFC cards first and then bank cards. It runs again after a delete and
 * whenever a RefreshCardListEvent arrives. Other EventBus events hide or show the feed ad
 * container and set a remove-ad flag in ProjectConfig. Tapping the transit-card text starts NFC
 * reading.
 */
package com.telravio.privacy.ui.card

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bushscan.riding.R
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.ToastUtil
import com.didichuxing.doraemonkit.util.ClipboardUtils
import com.google.gson.Gson
import com.telravio.privacy.base.BusinessBaseActivity
import com.telravio.privacy.databinding.ActivityCardManagerBinding
import com.telravio.privacy.db.table.FinancialCardInfoBean
import com.telravio.privacy.db.table.NFCCardInfoBean
import com.telravio.privacy.event.AddAdStartFeed
import com.telravio.privacy.event.RefreshCardListEvent
import com.telravio.privacy.event.RemoveAdStartFeed
import com.telravio.privacy.ui.card.viewmodel.BankViewModel
import com.telravio.privacy.ui.home.adapter.BankCardAdapter
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdapterItem
import unnamed.CardType
import unnamed.DensityUtil
import unnamed.DialogUtils
import unnamed.NfcHelper
import unnamed.gone
import unnamed.visible

/**
 * 银行卡界面管理
 */
class CardManageActivity : BusinessBaseActivity<BankViewModel, ActivityCardManagerBinding>() {

    /**
     * Created in initListener and null before that, so loadCards must run after initListener,
     * which is the order initView uses.
     */
    private var cardAdapter: BankCardAdapter? = null

    /**
     * Passed to the adapter and used as the type code when deleting NFC cards. Nothing in this
     * class changes it.
     */
    private var cardType: CardType = CardType.BANK_CARD

    override fun getLayoutId(): Int = R.layout.activity_card_manager

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.titleBar.ivBack.setOnClickListener {
            onBackClick(it)
        }
        mDataBinding.titleBar.tvTitle.text = "NFC卡包"
        initListener()
        loadCards()
    }

    private fun initListener() {
        mDataBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireContext())
                    .size(DensityUtil.dp2px(10)).drawable(ColorDrawable(Color.TRANSPARENT))
                    .build()
            )
            // The first lambda handles delete requests after a confirm dialog. Only NFC cards are
            // deleted; any other card kind is ignored.
            cardAdapter = BankCardAdapter(cardType, { data ->
                DialogUtils.showConfirmDialog(requireActivity(), "删除提示", "是否确认删除该卡片") {
                    if (data is NFCCardInfoBean) {
                        mViewModel.deleteNFCCardInfo(cardType.type, data) {
                            loadCards()
                        }
                    }
                }
            }, {
                // The action runs only in onReward, that is, after the user has finished a
                // rewarded video.
                startRewardVideoAD(
                    onReward = {
                        if (it is NFCCardInfoBean) {
                            // This local cardType shadows the field. Any type code other than the
                            // metro one is treated as a transit card.
                            val cardType = if (it.type == CardType.METRO_CARD.type) {
                                CardType.METRO_CARD
                            } else {
                                CardType.TRANSIT_CARD
                            }
                            // cardDetail must be a JSON object with string values; it is parsed
                            // into the map that the detail screen receives.
                            NFCDetailActivity.start(
                                context, parseDetailMap(it.cardDetail), true, cardType
                            )
                        } else if (it is FinancialCardInfoBean) {
                            ClipboardUtils.copyText(it.cardNumber)
                            ToastUtil.showShort("复制成功")
                        }
                    })

            })
            adapter = cardAdapter
        }
        mDataBinding.let {
            if (ProjectConfig.config.isShowAdIcon) {
            }
        }
        mDataBinding.transitCardText.setOnClickListener(this::onTransitCardClick)
    }

    /**
     * Both result lists are collected into one local list. The bank query starts only inside the
     * NFC callback, so NFC cards always come first.
     */
    private fun loadCards() {
        val cards = mutableListOf<AdapterItem>()
        //先加载NFC卡
        mViewModel.queryAllNFCCardInfo { nfcCards ->
            cards.addAll(nfcCards?.map { AdapterItem(1, it) } ?: emptyList())
            mViewModel.queryAllBankInfo { bankCards ->
                cards.addAll(bankCards?.map { AdapterItem(1, it) } ?: emptyList())
                //根据当前的内容条数决定显示布局
                if (cards.isNotEmpty()) {
                    mDataBinding.tvEmpty.gone()
                    mDataBinding.recyclerView.visible()
                } else {
                    mDataBinding.tvEmpty.visible()
                    mDataBinding.recyclerView.gone()
                }
                // setList replaces the adapter's data, so reloading does not duplicate rows.
                cardAdapter?.setList(cards)
            }
        }
    }

    override fun initDataObserver() {
    }

    override fun regEvent(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshCardListEvent(event: RefreshCardListEvent) {
        loadCards()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        // Records the remove-ad state in ProjectConfig and hides the ad container.
        ProjectConfig.setRemoveAdFeed(true)
        mDataBinding.flAd.gone()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.setRemoveAdFeed(false)
        mDataBinding.flAd.visible()
        // Clears the flag, shows the container again and loads a new feed ad into it.
        adStartFeed(mDataBinding.flAd)
    }

    private fun parseDetailMap(jsonString: String): HashMap<String, String> {
        val gson = Gson()
        // CardMapTypeToken keeps the generic HashMap<String, String> type that a plain class
        // literal would lose. Malformed JSON makes Gson throw here.
        return gson.fromJson(jsonString, CardMapTypeToken().type)
    }

    /**
     * 读取NFC卡
     */
    private fun startNfcReading(cardType: CardType) {

        // Stops with a toast when the device lacks NFC, so startReading is reached only on
        // supported hardware.
        NfcHelper.instance.let { nfcHelper ->
            if (!nfcHelper.isSupported) {
                ToastUtil.showShort("该手机不支持NFC")
                return
            }
            //开启NFC读卡
            nfcHelper.startReading(requireActivity(), false, cardType)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onTransitCardClick(view: View) {
        startNfcReading(CardType.TRANSIT_CARD)
    }

}
