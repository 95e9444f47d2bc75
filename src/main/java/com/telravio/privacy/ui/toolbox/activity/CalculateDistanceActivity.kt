/*
 * Holds a start and an end place and shows their straight-line distance whenever either one
 * changes. Both come back from the place search through one result launcher, which reads the
 * search's type extra to know which end it filled.
 */
package com.telravio.privacy.ui.toolbox.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.bushscan.riding.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.databinding.ActivityCalculateActivityBinding
import com.telravio.privacy.ui.home.activity.LocationSearchActivity
import com.telravio.privacy.ui.home.bean.AddressBean
import unnamed.DistanceFormatter
import unnamed.LocationHelper

/**
 * 测距: the straight-line distance between a start (by default the device's last position) and an
 * end, each picked with the place search (its "TYPE_SET_TYPE" 0 start, 1 end).
 */
class CalculateDistanceActivity : AdBaseActivity<BaseViewModel<*>, ActivityCalculateActivityBinding>() {

    /**
     * Read once when the activity object is built; with no known position, the start stays null
     * until one is picked.
     */
    private var start = LocationHelper.getInstance().getLatLng()?.let { AddressBean(null, "我的位置", it.latitude, it.longitude, null) }
    private var end: AddressBean? = null

    /**
     * Registered as a field initializer, before the activity starts, which the result API
     * requires.
     */
    private val searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A cancelled search, or one that returns no place, changes nothing.
        val place = it.data?.getParcelableExtra<AddressBean>("TYPE_RESULT_DATA") ?: return@registerForActivityResult
        // A result without the type counts as 0, so it replaces the start.
        if (it.data?.getIntExtra("TYPE_SET_TYPE", 0) == 0) start = place else end = place
        showDistance()
    }

    override fun getLayoutId(): Int = R.layout.activity_calculate_activity

    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.toolbar.tvTitle.text = "测距"
        mDataBinding.toolbar.ivBack.setOnClickListener { finish() }
        mDataBinding.tvStart.setOnClickListener { search(0) }
        mDataBinding.tvEnd.setOnClickListener { search(1) }
        showDistance()
    }

    private fun search(type: Int) =
        searchLauncher.launch(Intent(this, LocationSearchActivity::class.java).putExtra("TYPE_SET_TYPE", type))

    private fun showDistance() {
        // Copied to locals so the null checks below smart-cast.
        val from = start
        val to = end
        mDataBinding.tvStart.text = "起点：${from?.addressName ?: "点击选择"}"
        mDataBinding.tvEnd.text = "终点：${to?.addressName ?: "点击选择"}"
        // The start is asked for first, so with neither place set the text reads 请选择起点.
        mDataBinding.tvDistance.text = when {
            from == null -> "请选择起点"
            to == null -> "请选择终点"
            else -> AMapUtils.calculateLineDistance(from.latLng(), to.latLng()).let { "直线距离 ${DistanceFormatter.format(it, it)}" }
        }
    }

    /**
     * A null coordinate counts as 0.0.
     */
    private fun AddressBean.latLng() = LatLng(lat ?: 0.0, lng ?: 0.0)

    override fun initDataObserver() {}

    override fun statusBarView(): View = mDataBinding.toolbar.vStatusBar
}
