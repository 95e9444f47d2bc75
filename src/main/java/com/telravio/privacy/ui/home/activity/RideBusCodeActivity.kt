/*
 * Shows a bus or metro ride code screen. The screen shows a QR code only while UserInfoManager
 * reports a logged-in user, and a WeChat login button otherwise. A WeChat auth result arrives as a
 * WeChatAuthEvent on the main thread and is handed to the view model's wechatLogin. The view
 * model's loginSuccess then drives updateLoginViews, which swaps the views and generates a fresh
 * code. A light toggle switches screen brightness between full and 0.4 and restyles itself to
 * match.
 */
package com.telravio.privacy.ui.home.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.bushscan.riding.R
import com.cssq.base.base.AdBaseActivity
import com.telravio.privacy.databinding.ActivityRidebusCodeBinding
import com.telravio.privacy.event.WeChatAuthEvent
import com.telravio.privacy.ui.login.SmsLoginActivityViewModel
import com.telravio.privacy.util.WXWrapper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.UserInfoManager
import unnamed.QrCodeUtil
import unnamed.ScreenBrightnessUtil
import unnamed.gone
import unnamed.toColor
import unnamed.visible

class RideBusCodeActivity : AdBaseActivity<SmsLoginActivityViewModel, ActivityRidebusCodeBinding>() {

    // 是否处于高亮模式
    private var isHighlight = false

    override fun getLayoutId(): Int {
        return R.layout.activity_ridebus_code
    }

    override fun initDataObserver() {
        mViewModel.loginSuccess.observe(this) {
            updateLoginViews()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView(
        savedInstanceState: Bundle?
    ) {
        // A missing extra defaults to 0, which gives the bus title; values other than 0 or 1 leave
        // the title as the layout set it.
        val travelType = intent.getIntExtra("travelType", 0)

        mDataBinding.run {

            toolbar.ivBack.setOnClickListener {
                finish()
            }

            when (travelType) {
                0 -> toolbar.tvTitle.text = "公交乘车码"
                1 -> toolbar.tvTitle.text = "地铁乘车码"
            }

            spWxLogin.setOnClickListener {
                // 微信登录
                WXWrapper(requireContext()).sendAuth("login")
            }
            ivRefresh.isSelected = true
            ivLight.isSelected = false
            tvRefresh.isSelected = true
            tvLight.isSelected = false
            llRefresh.setOnClickListener {
                loadQrCode()
            }
            spLight.setOnClickListener {
                isHighlight = !isHighlight
                // Highlight mode sets brightness to 1.0 and normal mode to 0.4; prepareBrightness
                // runs once in initView before any tap can happen.
                ScreenBrightnessUtil.setBrightness((if (isHighlight) 1.0f else 0.4f), this@RideBusCodeActivity)
                // Normal mode uses the same colours with an added alpha byte, so the button looks
                // faded rather than changing hue.
                spLight.shapeBuilder?.setShapeSolidColor((if (isHighlight) "#F2D647" else "#80F2D647").toColor())
                    ?.setShapeSelectorPressedColor(if (isHighlight) "#FFF9DD".toColor() else "#80FFF9DD".toColor())
                    ?.into(spLight)
                tvLight.text = if (isHighlight) "高亮" else "正常"
                tvLight.setTextColor((if (isHighlight) "#D0AF07" else "#80D0AF07").toColor())
                ivLight.setImageResource(if (isHighlight) R.drawable.icon_check_light_1 else R.drawable.icon_check_light_0)
            }
        }

        adStartFeed(mDataBinding.adContainer)
        prepareBrightness()

        // Called at startup so a user who is already logged in sees the code without waiting for
        // loginSuccess.
        updateLoginViews()


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WeChatAuthEvent) {
        // Only non-empty codes of type 1 start a login; every other auth event is ignored.
        if (event.code.isNotEmpty() && event.type == 1) {
            mViewModel.wechatLogin(event.code)
        }
    }

    private fun updateLoginViews() {
        mDataBinding.run {
            if (UserInfoManager.isLogin()) {
                spWxLogin.gone()
                llQrCode.visibility = View.VISIBLE
                loadQrCode()
                // Every logged-in call, at startup and after each loginSuccess, also starts an
                // interstitial ad with no-op callbacks.
                adStartInterstitial({}, {}, {})
            } else {
                spWxLogin.visible()
                llQrCode.visibility = View.GONE
            }
        }
    }

    fun prepareBrightness() {
        ScreenBrightnessUtil.prepare(this)
    }

    private fun loadQrCode() {
        // Embedding the current time makes each call encode different content, so tapping refresh
        // yields a new 240 by 240 image.
        mDataBinding.ivQrCode.setImageBitmap(QrCodeUtil.createQrCode("https://qrcode.example/${System.currentTimeMillis()}", 240, 240))
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun regEvent(): Boolean {
        return true
    }
}
