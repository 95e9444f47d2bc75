package com.telravio.privacy.ui.toolbox.activity

import android.os.Bundle
import com.bushscan.riding.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.databinding.ActivityCalculateActivityBinding

/** 测距 */
class CalculateDistanceActivity : AdBaseActivity<BaseViewModel<*>, ActivityCalculateActivityBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_calculate_activity

    override fun initView(savedInstanceState: Bundle?) {}

    override fun initDataObserver() {}
}
