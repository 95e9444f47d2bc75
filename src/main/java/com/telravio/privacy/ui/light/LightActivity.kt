/*
 * Lists the cities stored under DataType.LIGHT with their count, or shows an empty state with a
 * feed ad when there are none. The cities are queried again from CityViewModel on every onResume,
 * so the list reflects changes made while this screen was in the background. Unless the project
 * config sets isBlackAd, a placeholder item is mixed into the list for the adapter's ad slot.
 */
package com.telravio.privacy.ui.light

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.bushscan.riding.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.config.ProjectConfig
import com.telravio.privacy.databinding.ActivityLightBinding
import com.telravio.privacy.db.table.FinancialCardInfoBean
import com.telravio.privacy.ui.light.adapter.LightAdapter
import com.telravio.privacy.ui.light.viewmodel.CityViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import unnamed.AdapterItem
import unnamed.DataType
import unnamed.DensityUtil
import unnamed.gone
import unnamed.visible

class LightActivity : AdBaseActivity<CityViewModel, ActivityLightBinding>() {

    val adapter = LightAdapter()

    override fun statusBarView(): View? {
        return mDataBinding.toolbar.vStatusBar
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_light
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun initView(savedInstanceState: Bundle?) {
        mDataBinding.toolbar.tvTitle.text = "点亮城市"
        mDataBinding.toolbar.ivBack.setOnClickListener(this::onBackClick)
        // Transparent 1dp dividers serve only as spacing between rows.
        mDataBinding.rv2.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(requireActivity())
                    .size(DensityUtil.dp2px(1))
                    .drawable(ColorDrawable(Color.TRANSPARENT))
                    .build()
            )
            adapter = this@LightActivity.adapter
        }

    }

    override fun onResume() {
        super.onResume()
        loadCities()
    }

    private fun loadCities() {
        // The callback receives the full result. The empty branch returns early, so the adapter
        // keeps whatever list it last had, hidden while rv2 is gone.
        mViewModel.queryCities(DataType.LIGHT) {
            if (it.isNotEmpty()) {
                mDataBinding.apply {
                    ivEmpty.gone()
                    tvEmpty.gone()
                    flAd.gone()
                    rv2.visible()
                }
            } else {
                mDataBinding.apply {
                    tvCount.text = "0"
                    tvEmpty.visible()
                    ivEmpty.visible()
                    rv2.gone()
                    flAd.visible()
                }
                adStartFeed(mDataBinding.flAd)
                return@queryCities
            }
            val list = arrayListOf<AdapterItem>()
            // The count covers only real cities; the ad placeholder is added afterwards and is not
            // counted.
            mDataBinding.tvCount.text = it.size.toString()
            if (!ProjectConfig.config.isBlackAd) {
                list.addAll(it)
                // placeholder entry for the ad slot
                if (list.size <= 1) {
                    list.add(AdapterItem(0, FinancialCardInfoBean("", "", 1)))
                } else {
                    list.add(
                        1,
                        AdapterItem(0, FinancialCardInfoBean("", "", 1))
                    )
                }
            } else list.addAll(it)
            adapter.setList(list)
        }
    }

    override fun initDataObserver() {}


    private fun onBackClick(v: View) {
        finish()
    }

}
