/*
 * Reads a bus route result, the destination name and a plan index from the intent, then shows one
 * pager page per plan of that result. The title bar shows the destination, which the pages also
 * use as the target of the last walk.
 */
package com.telravio.privacy.ui.router.activity

import android.os.Bundle
import android.view.View
import com.amap.api.services.route.BusRouteResult
import com.bushscan.riding.R
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.base.BusinessBaseActivity
import com.telravio.privacy.databinding.ActivityRouterPlanDetailBinding
import com.telravio.privacy.ui.router.adapter.RouterDetailPageAdapter

/** The plans of a bus route result, one page each with every step, opened at the chosen plan. */
class RouterPlanDetailActivity : BusinessBaseActivity<BaseViewModel<*>, ActivityRouterPlanDetailBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        val result: BusRouteResult? = intent.getParcelableExtra("ARGUMENT_BUS_RESULT")
        val destination = intent.getStringExtra("ARGUMENT_DESTINATION")
        mDataBinding.toolbar.tvTitle.text = destination
        mDataBinding.toolbar.ivBack.setOnClickListener { finish() }
        // A missing destination becomes an empty string for the pages, while the title above shows
        // nothing.
        val adapter = RouterDetailPageAdapter(destination.orEmpty())
        adapter.setList(result?.paths)
        mDataBinding.viewPager.adapter = adapter
        // Set after the adapter so the index refers to its pages; a missing extra opens the first
        // plan.
        mDataBinding.viewPager.setCurrentItem(intent.getIntExtra("ARGUMENT_BUS_LINE_POSITION", 0), false)
    }

    override fun initDataObserver() {}

    override fun getLayoutId(): Int = R.layout.activity_router_plan_detail

    override fun statusBarView(): View? = mDataBinding.toolbar.vStatusBar
}
