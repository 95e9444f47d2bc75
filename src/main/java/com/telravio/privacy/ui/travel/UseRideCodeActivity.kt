/*
 * Ride-code screen that sets its title from the "travelType" extra. It has a button that tries to
 * open an external app through a link and shows a toast when no installed app can handle it.
 */
package com.telravio.privacy.ui.travel

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.bushscan.riding.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.cssq.base.util.ToastUtil
import com.telravio.privacy.databinding.ActivityUseRideCardBinding

class UseRideCodeActivity : AdBaseActivity<BaseViewModel<*>, ActivityUseRideCardBinding>() {

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.toolbar.ivBack.setOnClickListener { finish() }
        // A missing extra gives 0, the bus title, and 1 gives the subway title. Any other value
        // keeps the layout's own title.
        val type = intent.getIntExtra("travelType", 0)
        when(type){
            0 -> {
                mDataBinding.toolbar.tvTitle.text = "公交乘车码"
            }
            1 -> {
                mDataBinding.toolbar.tvTitle.text = "地铁乘车码"
            }
        }
        mDataBinding.spOpenAli.setOnClickListener {
            openAlipay()
        }
        afterInitView()
    }


    fun afterInitView() {
    }

    private fun openAlipay() {
        val alipayScheme = "alipays://platformapi/startapp?appId=20000778"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(alipayScheme))

        // resolveActivity returns null when no installed activity can handle this link.
        // startActivity is therefore only called once a handler was found; without one it would
        // throw ActivityNotFoundException.
        if (intent.resolveActivity(packageManager) != null) { // 检查是否安装了支付宝
            startActivity(intent)
        } else {
            ToastUtil.showShort("请先下载支付宝应用安装")
        }
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_use_ride_card
    }

    override fun initDataObserver() {
    }
}
