/*
 * Shows one riding note, taking its title and text from two string arrays at the same index.
 */
package com.telravio.privacy.ui.travel

import android.os.Bundle
import android.view.View

import com.bushscan.riding.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.databinding.ActivityRidebusDetailsBinding

/**
 * Shows one of the three riding notes, chosen by the "travelType" extra that TravelFragment puts
 * on the intent.
 */
class RideBusDetailsActivity : AdBaseActivity<BaseViewModel<*>, ActivityRidebusDetailsBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // Defaults to 0, the first note; the index must be within range of both arrays, or the
        // lookup throws.
        val type = intent.getIntExtra("travelType", 0)
        mDataBinding.toolbar.ivBack.setOnClickListener { finish() }
        // Both arrays must keep the same order so that each title matches its text.
        mDataBinding.toolbar.tvTitle.text = resources.getStringArray(R.array.ride_bus_titles)[type]
        mDataBinding.tvContent.text = resources.getStringArray(R.array.ride_bus_contents)[type]
    }

    override fun statusBarView(): View {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ridebus_details
    }

    override fun initDataObserver() {
    }
}
