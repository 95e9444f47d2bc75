/*
 * Shows one web page inside the app: start puts the address in the "url" extra, and initView, run
 * by the base activity, loads it into the binding's WebView and wires the toolbar's back arrow to
 * finish the screen.
 */
package com.telravio.privacy.ui.web

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import com.bushscan.riding.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.databinding.ActivityWebviewBinding

/** Shows the web page of the "url" extra. */
class WebViewActivity : AdBaseActivity<BaseViewModel<*>, ActivityWebviewBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_webview

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.toolbar.ivBack.setOnClickListener { finish() }
        // A plain WebViewClient keeps the links the page follows loading in this WebView instead
        // of handing them to another app.
        mDataBinding.webView.webViewClient = WebViewClient()
        // orEmpty keeps a missing extra from reaching loadUrl as null.
        mDataBinding.webView.loadUrl(intent.getStringExtra("url").orEmpty())
    }

    override fun initDataObserver() {
    }

    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar

    companion object {
        fun start(activity: Activity, url: String) {
            activity.startActivity(Intent(activity, WebViewActivity::class.java).putExtra("url", url))
        }
    }
}
