/*
 * Displays a screen titled with the city name from the Parcelable "cityInfo" extra, with a toolbar
 * back button that closes it. It gives the base activity the toolbar's status-bar view and returns
 * false for the entry interstitial-ad hook.
 */
package com.telravio.privacy.ui.travel

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.bushscan.riding.R
import com.cssq.base.base.AdBaseActivity
import com.telravio.privacy.databinding.ActivityLookMapBinding
import com.telravio.privacy.ui.home.bean.CityMapBean

class LookMapActivity : AdBaseActivity<CityIntroduceViewModel, ActivityLookMapBinding>() {
    private val inputMethodManager by lazy { requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }

    override fun initView(savedInstanceState: Bundle?) {
        // If the extra is missing, cityInfo is null and the title text is set to null.
        val cityInfo = intent.getParcelableExtra<CityMapBean>("cityInfo")
        mDataBinding.toolbar.tvTitle.text = cityInfo?.cityName
        mDataBinding.toolbar.ivBack.setOnClickListener { finish() }
    }

    override fun getLayoutId(): Int = R.layout.activity_look_map

    override fun initDataObserver() {}

    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar

    override fun enterLoadInterstitialAd(): Boolean = false

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }
}
