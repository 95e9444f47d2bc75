/*
 * Shows the app's about screen, filling the filing-number, channel and version texts from
 * ProjectJsonConfig and AppInfo. Tapping the filing number copies it to the clipboard and then
 * opens a web page for it, and the back button finishes the screen.
 */
package com.telravio.privacy.ui.mine.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.bushscan.riding.R
import com.cssq.ad.util.ProjectJsonConfig
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.cssq.base.config.AppInfo
import com.cssq.base.util.ToastUtil
import com.telravio.privacy.databinding.ActivityAboutBinding
import com.telravio.privacy.ui.web.WebViewActivity

/**
 * description ：关于
 */
class AboutActivity : AdBaseActivity<BaseViewModel<*>, ActivityAboutBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.apply {
            icpText.text = "备案号：${ProjectJsonConfig.getAppIcpRecordNumber()}"
            // The copy and the web page both read getAppIcpRecordNumber again at click time, so
            // they match the shown number only while the config value stays unchanged.
            icpText.setOnClickListener {
                val clipboardManager =
                    requireContext().getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("label", ProjectJsonConfig.getAppIcpRecordNumber())
                clipboardManager.setPrimaryClip(clipData)
                ToastUtil.showShort("复制成功")
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtra(
                    "url",
                    "${ProjectJsonConfig.filingLink()}${ProjectJsonConfig.getAppIcpRecordNumber()}"
                )
                startActivity(intent)
            }

            // The channel is shown through toString, so a null channel would appear as the text
            // "null".
            channelText.text = AppInfo.channel.toString()
            versionText.text = "公交扫码乘车 v${AppInfo.versionName}"

            toolbar.ivBack.setOnClickListener {
                closeOnClick()
            }
            toolbar.tvTitle.text = "关于我们"
        }
    }

    override fun initDataObserver() {
    }

    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar

    override fun getLayoutId(): Int = R.layout.activity_about

    private fun closeOnClick() {
        finish()
    }
}
