/*
 * Lets the user create a ride card or edit an existing one. A card has a title, a card number and
 * optional front and back images. When the launching intent carries an "id" extra other than -1,
 * loadIntentData switches to edit mode and fills the fields and images from the other extras.
 * pickImage stores each chosen image path in cardFrontUrl or cardBackUrl and shows it, and
 * saveCard later reads those paths along with the two text fields. Saving runs only after the
 * rewarded video reports a reward; it then writes through BusCardRepository, posts
 * RefreshBusCardEvent and closes the screen.
 */
package com.telravio.privacy.ui.ridecard

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bushscan.riding.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.ToastUtil
import com.telravio.privacy.databinding.ActivityAddRideCardBinding
import com.telravio.privacy.db.table.RideBusCardInfoBean
import com.telravio.privacy.event.RefreshBusCardEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import unnamed.DialogUtils
import unnamed.BusCardRepository
import unnamed.ViewUtils

class AddRideCardActivity : AdBaseActivity<BaseViewModel<*>, ActivityAddRideCardBinding>() {

    /**
     * Set only by loadIntentData; when true, saveCard copies recordId into the bean so the stored
     * record keeps its id.
     */
    private var isEdit = false
    /**
     * -1 means no record was passed in, so a new card is being added; any other value, including
     * 0, selects edit mode.
     */
    private var recordId = -1
    /**
     * Image paths from the picker or from the intent; an empty string means no image has been
     * chosen for that side.
     */
    private var cardFrontUrl = ""
    private var cardBackUrl = ""
    /**
     * Hold the title and number from the intent only to fill the text fields; saveCard reads the
     * fields, not these.
     */
    private var cardTitle = ""
    private var cardId = ""


    override fun getLayoutId(): Int {
        return R.layout.activity_add_ride_card
    }

    override fun initDataObserver() {
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        intent.getIntExtra("travelType", 0)
        mDataBinding.toolbar.ivBack.setOnClickListener { finish() }
        mDataBinding.toolbar.tvTitle.text = "添加卡片"
        mDataBinding.toolbar.tvTitle.setTextColor(Color.WHITE)
        mDataBinding.toolbar.ivBack.setImageResource(R.drawable.ic_back_white)
        if (ProjectConfig.config.isShowAdIcon) {
            ViewUtils.addAdIcon(mDataBinding.spSave, R.drawable.ic_ad_white)
        }

        mDataBinding.layoutCardFront.setOnClickListener {
            pickImage(true, mDataBinding.ivCardFront)
        }
        mDataBinding.layoutCardBack.setOnClickListener {
            pickImage(false, mDataBinding.ivCardBack)
        }
        // Saving is gated behind the rewarded video: saveCard is called only from the onReward
        // callback.
        mDataBinding.spSave.setOnClickListener {
            startRewardVideoAD(onReward = {
                saveCard()
            })
        }
        // Runs after the listeners are set, so in edit mode it overwrites the empty fields and
        // default images with the passed-in card.
        loadIntentData()
    }

    private fun saveCard() {
        // Rejects the save only when all four inputs are empty; for example, a card number alone
        // with no title or images is accepted.
        if (cardFrontUrl.isEmpty() && cardBackUrl.isEmpty() && mDataBinding.etCardContent.text.toString().isEmpty() && mDataBinding.etCardId.text.toString().isEmpty()) {
            ToastUtil.showShort("请填写卡片信息")
            return
        }
        val busCardInfoBean = RideBusCardInfoBean(
            "",
            mDataBinding.etCardContent.text.toString(),
            mDataBinding.etCardId.text.toString(),
            cardFrontUrl,
            cardBackUrl,
        )
        // New cards keep the id the constructor gives them, while edits reuse recordId, so the
        // same insert call serves both modes.
        if (isEdit) {
            busCardInfoBean.id = recordId
        }
        // The toast, refresh event and finish run only after insert returns, and the coroutine is
        // tied to this activity's lifecycle.
        lifecycleScope.launch {
            BusCardRepository.insert(busCardInfoBean)
            ToastUtil.showShort("保存成功")
            EventBus.getDefault().post(RefreshBusCardEvent())
            finish()
        }

    }

    /**
     * isFront chooses which path field receives the result; targetView shows the picked image, or
     * the default card image while loading or on error.
     */
    private fun pickImage(isFront: Boolean, targetView: ImageFilterView) {
        // The dialog takes two callbacks with identical bodies, so a path from either one is shown
        // and stored the same way.
        DialogUtils.showImageSourceDialog(
            requireActivity(),
            "选择图片",
            { path ->
                Glide.with(targetView).load(path).centerCrop()
                    .error(R.drawable.bg_default_bus_card)
                    .placeholder(R.drawable.bg_default_bus_card)
                    .into(targetView)
                if (isFront) {
                    cardFrontUrl = path
                } else {
                    cardBackUrl = path
                }
                // Both tips are checked again on every pick, so a tip hides as soon as its side
                // has a path and is not shown again here.
                if (cardFrontUrl.isNotEmpty()){
                    mDataBinding.frontTip.visibility = View.GONE
                }
                if (cardBackUrl.isNotEmpty()){
                    mDataBinding.backTip.visibility = View.GONE
                }
            },
            { path ->
                Glide.with(targetView).load(path).centerCrop()
                    .error(R.drawable.bg_default_bus_card)
                    .placeholder(R.drawable.bg_default_bus_card)
                    .into(targetView)
                if (isFront) {
                    cardFrontUrl = path
                } else {
                    cardBackUrl = path
                }
                if (cardFrontUrl.isNotEmpty()){
                    mDataBinding.frontTip.visibility = View.GONE
                }
                if (cardBackUrl.isNotEmpty()){
                    mDataBinding.backTip.visibility = View.GONE
                }
            }
        )
    }


    fun loadIntentData() {
        recordId = intent.getIntExtra("id", -1)
        if (recordId != -1) {
            isEdit = true
            cardFrontUrl = intent.getStringExtra("cardFront") ?: ""
            cardBackUrl = intent.getStringExtra("cardBack") ?: ""
            cardTitle = intent.getStringExtra("cardContent") ?: ""
            cardId = intent.getStringExtra("cardId") ?: ""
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
            // Hides the upload hints for sides that already have an image, matching what pickImage
            // does after a pick.
            if (cardFrontUrl.isNotEmpty())
                mDataBinding.frontTip.visibility = View.GONE
            if (cardBackUrl.isNotEmpty())
                mDataBinding.backTip.visibility = View.GONE
        }
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

}
