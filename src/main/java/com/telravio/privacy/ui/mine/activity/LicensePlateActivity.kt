package com.telravio.privacy.ui.mine.activity

import android.os.Bundle
import com.bushscan.riding.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.databinding.ActivityLicensePlateBinding

/** 车牌 */
class LicensePlateActivity : AdBaseActivity<BaseViewModel<*>, ActivityLicensePlateBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_license_plate

    override fun initView(savedInstanceState: Bundle?) {}

    override fun initDataObserver() {}
}
