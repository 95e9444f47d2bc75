/*
 * Shows a screen listing the user's saved ride cards, loaded from BusCardViewModel into a
 * RecyclerView. initView sets up the list and adapter before the first load, and each load
 * rebuilds the whole list with placeholder rows mixed in. Deleting a card reloads the list.
 * Viewing a card first plays a reward video and then opens LookRideCardActivity. EventBus events
 * reload the list and show or hide the feed ad in flAd.
 */
package com.telravio.privacy.ui.ridecard

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bushscan.riding.R
import com.cssq.base.config.ProjectConfig
import com.telravio.privacy.base.BusinessBaseActivity
import com.telravio.privacy.databinding.ActivityRideCardManagerBinding
import com.telravio.privacy.db.table.RideBusCardInfoBean
import com.telravio.privacy.event.AddAdStartFeed
import com.telravio.privacy.event.RefreshBusCardEvent
import com.telravio.privacy.event.RemoveAdStartFeed
import com.telravio.privacy.ui.home.adapter.RideBusCardAdapter
import com.telravio.privacy.ui.ridecard.viewmodel.BusCardViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdapterItem
import unnamed.CardType
import unnamed.DensityUtil
import unnamed.DialogUtils
import unnamed.gone
import unnamed.visible

class RideCardManageActivity : BusinessBaseActivity<BusCardViewModel, ActivityRideCardManagerBinding>() {

    /**
     * Passed to the adapter when it is built, and never reassigned in this class.
     */
    private var cardType = CardType.BANK_CARD

    /**
     * Stays null until initListener runs, so loadCards updates it through a safe call.
     */
    private var adapter: RideBusCardAdapter? = null


    private fun initListener() {

        val recyclerView = mDataBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Adds a transparent 10dp gap between rows, so only the spacing shows and no divider line
        // is drawn.
        recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(requireContext())
            .size(DensityUtil.dp2px(10))
            .drawable(ColorDrawable(Color.TRANSPARENT))
            .build())
        // The first callback deletes a card after the user confirms and then reloads the list. The
        // second plays a reward video and opens the detail screen when the video closes.
        adapter = RideBusCardAdapter(cardType, { item ->
            DialogUtils.showConfirmDialog(requireActivity(), "删除提示", "是否确认删除该卡片", {
                // The type check skips placeholder items or any other item types.
                if (item is RideBusCardInfoBean) {
                    mViewModel.deleteBusCardInfo(item) {
                        loadCards()
                    }
                }
            })
        }, { item ->
            startRewardVideoAD(onRewardClose = {
                if (item is RideBusCardInfoBean) {
                    // Copies the card's fields into the intent extras, so the detail screen gets
                    // them without querying again.
                    val intent = Intent(recyclerView.context, LookRideCardActivity::class.java)
                    intent.putExtra("cardFront", item.cardFront)
                    intent.putExtra("cardBack", item.cardBack)
                    intent.putExtra("cardContent", item.cardContent)
                    intent.putExtra("cardId", item.cardId)
                    intent.putExtra("id", item.id)
                    startActivity(intent)
                }
            })
        })

        recyclerView.adapter = adapter
        mDataBinding.tvAdd.setOnClickListener {
            openAddCard(CardType.TRANSIT_CARD)
        }

        mDataBinding.tvAddEmpty.setOnClickListener {
            // The empty-state button reuses tvAdd's handler, so both buttons open the same add
            // flow.
            mDataBinding.tvAdd.performClick()
        }
    }

    private fun loadCards() {
        // Built fresh on each call, so setList replaces the old rows rather than adding to them.
        val list: MutableList<AdapterItem> = ArrayList()

        mViewModel.queryAllBusCardInfo() { it ->
            val cardList: MutableList<AdapterItem> = ArrayList()
            for (i in 0 until it.size) {
                // Type 1 marks a real card row and type 0 a blank placeholder. With 4 cards, the
                // indices needing a slot are 0 and 3, giving card0, empty, card1, card2, card3,
                // empty.
                cardList.add(AdapterItem(
                    1, it[i]
                ))
                // an empty slot follows the first card and every third one after it
                if ((i + 3) % 3 == 0) {
                    cardList.add(
                        AdapterItem(
                            0,
                            RideBusCardInfoBean("", "", "", "", ""))
                    )
                }
            }
            list.addAll(cardList)
            // Placeholders are added only after a card, so the list is empty exactly when there
            // are no cards. Only then is the feed ad loaded.
            if (list.isNotEmpty()) {
                mDataBinding.llEmpty.gone()
                mDataBinding.recyclerView.visible()
            } else {
                mDataBinding.llEmpty.visible()
                adStartFeed(mDataBinding.flAd)
                mDataBinding.recyclerView.gone()
            }
            adapter?.setList(list)
        }

    }


    override fun getLayoutId(): Int = R.layout.activity_ride_card_manager

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.titleBar.ivBack.setOnClickListener {
            finish()
        }
        mDataBinding.titleBar.tvTitle.text = "乘车实体卡册"
        mDataBinding.titleBar.tvTitle.setTextColor(Color.WHITE)
        mDataBinding.titleBar.ivBack.setImageResource(R.drawable.ic_back_white)
        // Must run before loadCards, because loadCards fills the adapter that initListener
        // creates.
        initListener()
        loadCards()
    }


    private fun openAddCard(cardType: CardType) {
        val intent = Intent(requireActivity(), AddRideCardActivity::class.java)
        intent.putExtra("id", -1)
        startActivity(intent)
    }

    override fun initDataObserver() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshCardListEvent(event: RefreshBusCardEvent) {
        loadCards()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        ProjectConfig.setRemoveAdFeed(true)
        mDataBinding.flAd.gone()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.setRemoveAdFeed(false)
        mDataBinding.flAd.visible()
        adStartFeed(mDataBinding.flAd)
    }

    override fun regEvent(): Boolean = true
}
