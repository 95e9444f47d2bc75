/*
 * Builds the profile tab. Rows open the service and privacy agreements in a web view, as well as
 * the feedback and about screens, and the filing row copies its number and opens a lookup page.
 * The header shows the logged-in user or a login prompt. updateUserInfo redraws the header
 * whenever the view model's user or isLogin data changes or a ClearUserInformationEvent arrives,
 * and onResume asks the view model to refresh only while the user is logged in. Logout and account
 * cancellation are passed to the view model, and the feed ad follows the same event pair as the
 * cost tab.
 */
package com.telravio.privacy.ui.mine.fragment

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bushscan.riding.R
import com.cssq.ad.util.ProjectJsonConfig
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseLazyFragment
import com.cssq.base.config.ProjectConfig
import com.cssq.base.util.ToastUtil
import com.gyf.immersionbar.ImmersionBar
import com.telravio.privacy.databinding.FragmentMineBinding
import com.telravio.privacy.event.AddAdStartFeed
import com.telravio.privacy.event.ClearUserInformationEvent
import com.telravio.privacy.event.RemoveAdStartFeed
import com.telravio.privacy.ui.login.WxLoginActivity
import com.telravio.privacy.ui.mine.activity.AboutActivity
import com.telravio.privacy.ui.mine.activity.FeedbackActivity
import com.telravio.privacy.ui.mine.activity.UserActivity
import com.telravio.privacy.ui.mine.viewmodel.MineFragmentViewModel
import com.telravio.privacy.ui.web.WebViewActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.LoginLauncher
import unnamed.UserInfoManager
import unnamed.gone
import unnamed.visible

class MineFragment : BaseLazyFragment<MineFragmentViewModel, FragmentMineBinding>() {

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).titleBar(mDataBinding.titleLayout).init()
        mDataBinding.apply {
            contactLayout.setOnClickListener {
                LoginLauncher.login(requireActivity())
            }
            userAgreementLayout.setOnClickListener {
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra("url", ProjectJsonConfig.getServiceLink())
                startActivity(intent)
            }
            privacyAgreementLayout.setOnClickListener {
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra("url", ProjectJsonConfig.getPolicyLink())
                startActivity(intent)
            }
            feedbackText.setOnClickListener {

                startActivity(Intent(requireContext(), FeedbackActivity::class.java))
            }


            aboutLayout.setOnClickListener {
                val intent = Intent(requireContext(), AboutActivity::class.java)
                startActivity(intent)
            }


            // The number comes from ProjectJsonConfig, after a fixed label meaning filing number.
            fillingNumberText.text =
                "备案号：${ProjectJsonConfig.getAppIcpRecordNumber()}"
            // One tap does two things: it copies the bare number to the clipboard with a short
            // confirmation, then opens a web page whose URL is filingLink() with the number
            // appended and no separator added.
            fillingNumberText.setOnClickListener {
                val clipboardManager =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("label", ProjectJsonConfig.getAppIcpRecordNumber())
                clipboardManager.setPrimaryClip(clipData)
                ToastUtil.showShort("复制成功")

                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra("url", (ProjectJsonConfig.filingLink() + ProjectJsonConfig.getAppIcpRecordNumber()))
                startActivity(intent)
            }

            // When logged in, the avatar opens the user screen; otherwise it leads to the login
            // screen.
            avatarImage.setOnClickListener {
                if (UserInfoManager.isLogin()) {
                    val intent = Intent(requireContext(), UserActivity::class.java)
                    startActivity(intent)
                } else {
                    requireLogin()
                }
            }

            // Passes the tap on to the avatar, so both views behave the same way in either login
            // state.
            loginText.setOnClickListener  {
                avatarImage.performClick()
            }

            // Both account actions are passed to the view model; the header changes only through
            // the observers or the clear event.
            logoutText.setOnClickListener {
                mViewModel.clearUserInfo()
            }

            logoffText.setOnClickListener {
                mViewModel.cancelAccount()
            }

        }
    }

    /**
     * Checks the login state again, so a call while logged in does nothing.
     */
    private fun requireLogin() {
        if (!UserInfoManager.isLogin()) {
            val intent = Intent(requireContext(), WxLoginActivity::class.java)
            startActivity(intent)

        }
    }


    /**
     * When logged in, the header takes the nickname and avatar from UserInfoManager, and either
     * may be null if no login info is stored; the logout and logoff rows show only in that case.
     * When logged out, it shows the login prompt text and hides both rows.
     */
    private fun updateUserInfo() {
        val nickname: String?
        val avatarUrl: String?
        if (UserInfoManager.isLogin()) {
            nickname = UserInfoManager.getLoginInfo()?.nickname
            mDataBinding.loginText.text=nickname
            avatarUrl = UserInfoManager.getLoginInfo()?.avatarUrl
            mDataBinding.logoutText.visibility = View.VISIBLE
            mDataBinding.logoffText.visibility = View.VISIBLE
        } else {
            nickname = "立即登录"
            mDataBinding.loginText.text=nickname
            avatarUrl = ""
            mDataBinding.logoutText.visibility = View.GONE
            mDataBinding.logoffText.visibility = View.GONE
        }
        // The default person drawable shows while the image loads and replaces it if loading
        // fails.
        Glide.with(mDataBinding.avatarImage)
            .load(avatarUrl)
            .centerCrop()
            .error(R.drawable.ic_person_default)
            .placeholder(R.drawable.ic_person_default)
            .into(mDataBinding.avatarImage)
    }

    /**
     * Same precondition as the cost tab: the host must be an AdBaseActivity.
     */
    override fun lazyLoadData() {
        (requireContext() as AdBaseActivity<*, *>).adStartFeed(mDataBinding.flAd)
    }

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun initDataObserver() {

        // The values each observer receives are ignored; both redraw the whole header from
        // UserInfoManager, with this fragment as the lifecycle owner.
        mViewModel.user.observe(this) { updateUserInfo() }
        mViewModel.isLogin.observe(this) { updateUserInfo() }

    }

    override fun regEvent(): Boolean {
        return true
    }

    /**
     * Hides the feed container and stores the ad-off flag in ProjectConfig.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: RemoveAdStartFeed) {
        ProjectConfig.setRemoveAdFeed(true)
        mDataBinding.flAd.gone()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClear(event: ClearUserInformationEvent) {
        // A clear event redraws the header from the current UserInfoManager state.
        updateUserInfo() // 通知UI注销状态
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()

        // Logged-out users get no refresh call, so their header changes only through the observers
        // or the clear event.
        if (UserInfoManager.isLogin()) {
            mViewModel.refreshCenterInfo()
        }
    }

    /**
     * Restores the ad: it clears the flag, shows the container and loads the feed again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveAdStartFeedEvent(event: AddAdStartFeed) {
        ProjectConfig.setRemoveAdFeed(false)
        mDataBinding.flAd.visible()
        adStartFeed(mDataBinding.flAd)
    }

}
