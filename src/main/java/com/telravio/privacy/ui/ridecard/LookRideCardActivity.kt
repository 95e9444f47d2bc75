/*
 * Shows one stored ride card taken from intent extras and offers delete, edit and copy actions.
 * initView copies the extras into the card fields, wires the buttons and then calls bindCardData
 * to fill the text fields and load both images. Delete rebuilds a RideBusCardInfoBean from those
 * fields, with recordId as its id, and hands it to BusCardViewModel. Edit forwards the same extras
 * to AddRideCardActivity and closes this screen.
 */
package com.telravio.privacy.ui.ridecard

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bushscan.riding.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.ToastUtil
import com.telravio.privacy.databinding.ActivityLookRideCardBinding
import com.telravio.privacy.db.table.RideBusCardInfoBean
import com.telravio.privacy.event.RefreshBusCardEvent
import com.telravio.privacy.ui.ridecard.viewmodel.BusCardViewModel
import org.greenrobot.eventbus.EventBus
import unnamed.DialogUtils
import unnamed.ViewUtils

class LookRideCardActivity : AdBaseActivity<BusCardViewModel, ActivityLookRideCardBinding>()  {

    /**
     * These fields can be read from outside but are written only in initView from the intent
     * extras; an empty string means the extra was missing.
     */
    var cardFrontUrl = ""
        private set
    var cardBackUrl = ""
        private set
    var cardTitle = ""
        private set
    var cardId = ""
        private set
    var recordId = -1
        private set

    override fun getLayoutId(): Int {
        return R.layout.activity_look_ride_card
    }

    override fun initDataObserver() {
    }




    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        cardFrontUrl = intent.getStringExtra("cardFront") ?: ""
        cardBackUrl = intent.getStringExtra("cardBack") ?: ""
        cardTitle = intent.getStringExtra("cardContent") ?: ""
        cardId = intent.getStringExtra("cardId") ?: ""
        // Defaults to 0 here, not -1, so a missing id still makes AddRideCardActivity open in edit
        // mode when Edit is pressed.
        recordId = intent.getIntExtra("id", 0)
        mDataBinding.toolbar.ivBack.setOnClickListener { finish() }
        mDataBinding.toolbar.tvTitle.text = "卡片详情"
        mDataBinding.toolbar.tvTitle.setTextColor(Color.WHITE)
        mDataBinding.toolbar.ivBack.setImageResource(R.drawable.ic_back_white)
        if (ProjectConfig.config.isShowAdIcon) {
            ViewUtils.addAdIcon(mDataBinding.spCopy, R.drawable.ic_ad_white)
        }
        mDataBinding.btnDelete.setOnClickListener {
            DialogUtils.showConfirmDialog(requireActivity(), "删除提示", "是否确认删除该卡片") {
                val busCardInfoBean = RideBusCardInfoBean(
                    "",
                    cardTitle,
                    cardId,
                    cardFrontUrl,
                    cardBackUrl,
                )
                busCardInfoBean.id = recordId
                // The refresh event and finish run only from the view model's completion callback,
                // and only after the user confirms the dialog.
                mViewModel.deleteBusCardInfo(busCardInfoBean) {
                    EventBus.getDefault().post(RefreshBusCardEvent())
                    finish()
                }
            }
        }
        mDataBinding.btnEdit.setOnClickListener {
            // Uses the same extra keys that AddRideCardActivity reads in loadIntentData; this
            // screen then finishes so going back does not return to the old details.
            val intent = Intent(requireContext(), AddRideCardActivity::class.java)
            intent.putExtra("cardFront", cardFrontUrl)
            intent.putExtra("cardBack", cardBackUrl)
            intent.putExtra("cardContent", cardTitle)
            intent.putExtra("cardId", cardId)
            intent.putExtra("id", recordId)
            startActivity(intent)
            finish()
        }
        mDataBinding.spCopy.setOnClickListener {
            // The copied text reads the on-screen fields rather than cardTitle and cardId; for
            // example, title A and number 123 copy as 卡片名称:A, then 卡号:123 on a second line.
            startRewardVideoAD(onReward = {
                val clipboardManager =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText(
                    "label",
                    "卡片名称:${mDataBinding.etCardContent.text}" + "\n卡号:${mDataBinding.etCardId.text}"
                )
                clipboardManager.setPrimaryClip(clipData)
                ToastUtil.showShort("复制成功")
            })
        }
        bindCardData()
    }

    /**
     * An empty image path skips loading, so that side keeps whatever the layout shows by default.
     */
    fun bindCardData() {
        mDataBinding.etCardContent.setText(cardTitle)
        mDataBinding.etCardId.setText(cardId)
        if (cardFrontUrl.isNotEmpty())
            Glide.with(mDataBinding.ivCardFront).load(cardFrontUrl).centerCrop()
                .error(R.drawable.bg_default_bus_card)
                .placeholder(R.drawable.bg_default_bus_card)
                .into(mDataBinding.ivCardFront)
        if (cardBackUrl.isNotEmpty())
            Glide.with(mDataBinding.ivCardBack).load(cardBackUrl).centerCrop()
                .error(R.drawable.bg_default_bus_card)
                .placeholder(R.drawable.bg_default_bus_card)
                .into(mDataBinding.ivCardBack)
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }
}
