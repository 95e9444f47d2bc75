/*
 * Runs the WeChat login screen. A tap on the agreement text toggles a consent flag, and the login
 * button only sends a WeChat auth request while that flag is set. The auth result comes back as a
 * WeChatAuthEvent over EventBus and is handed to the view model's wechatLogin. The activity
 * observes loginSuccess and opens MainActivity when it emits.
 */
package com.telravio.privacy.ui.login

import android.content.Intent
import android.graphics.Color
import android.graphics.Color.parseColor
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import com.bushscan.riding.R
import com.cssq.ad.util.ProjectJsonConfig
import com.cssq.base.util.ToastUtil
import com.telravio.privacy.base.BusinessBaseActivity
import com.telravio.privacy.databinding.ActivityWxLoginBinding
import com.telravio.privacy.event.WeChatAuthEvent
import com.telravio.privacy.ui.main.MainActivity
import com.telravio.privacy.ui.web.WebViewActivity
import com.telravio.privacy.util.WXWrapper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.setDrawableLeft
import unnamed.span
import unnamed.appendText

class WxLoginActivity :
    BusinessBaseActivity<SmsLoginActivityViewModel, ActivityWxLoginBinding>() {

   private var countdown = 60

    /**
     * Starts unconsented. Every tap on tvAgreement flips it and swaps the left icon to match.
     */
    private var agreed = false


    override fun getLayoutId(): Int {
        return R.layout.activity_wx_login
    }

    override fun initView(savedInstanceState: Bundle?) {

        mDataBinding.titleBar.apply {

            ivBack.setOnClickListener {
                this@WxLoginActivity.onBackPressed()
            }
            tvTitle.text = "登录"
        }

        mDataBinding.tvAgreement.text = span {
            appendText("我已阅读并同意")
            span("《用户协议》") {
                foregroundColor(parseColor("#F2D647"))
                onClick {
                    WebViewActivity.start(
                        requireActivity(),
                        ProjectJsonConfig.getServiceLink()
                    )
                }
            }
            appendText("和")
            span("《隐私政策》") {
                foregroundColor(parseColor("#F2D647"))
                onClick {
                    WebViewActivity.start(
                        requireActivity(),
                        ProjectJsonConfig.getPolicyLink()
                    )
                }
            }
        }.build()

        mDataBinding.tvAgreement.setOnClickListener {

            agreed = !agreed

            setDrawableLeft(
                mDataBinding.tvAgreement,
                if (agreed) R.drawable.icon_confirm_select2 else R.drawable.icon_confirm_default
            )


        }
        // Without LinkMovementMethod, the onClick handlers on the two link spans would not receive
        // touches. The transparent highlight color keeps the tapped span from being tinted.
        mDataBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        mDataBinding.tvAgreement.highlightColor = Color.TRANSPARENT

        mDataBinding.btLogin.setOnClickListener {
            // With no consent, only a toast is shown and no WeChat request is made.
            if (agreed) {
                WXWrapper(requireContext()).run {
                    sendAuth("login")
                }
            } else {
                ToastUtil.showShort("请先勾选同意相关协议")
            }
        }

        initListener()
    }

    override fun initDataObserver() {
        // Any emitted value triggers navigation, whether it is true or false. The view model shown
        // only ever sets true. This activity stays on the back stack because it is not finished
        // here.
        mViewModel.loginSuccess.observe(this) {
            startActivity(Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }

    private fun initListener() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: WeChatAuthEvent) {
        // Only events with type 1 and a non-empty code start the login. Any other event type, or
        // an empty code, is ignored.
        if (event.code.isNotEmpty() && event.type == 1) {
            mViewModel.wechatLogin(event.code)
        }
    }

    /**
     * Returning true registers the activity with EventBus, which is what lets onEventMainThread
     * receive auth results.
     */
    override fun regEvent(): Boolean = true

    override fun statusBarView(): View? = mDataBinding.titleBar.vStatusBar

}
