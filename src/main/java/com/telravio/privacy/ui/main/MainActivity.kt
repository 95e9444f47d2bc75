/*
 * Shows one top-level fragment at a time under a tab bar built from the title-and-factory list. A
 * fragment is created on its tab's first selection and tagged "tab" plus its index. After that it
 * is only hidden and shown, so it keeps its state. Selecting the first tab at the end of initView
 * is what puts the first page on screen.
 */
package com.telravio.privacy.ui.main

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.bushscan.riding.R
import com.cssq.base.base.AdBaseActivity
import com.cssq.base.base.BaseViewModel
import com.google.android.material.tabs.TabLayout
import com.telravio.privacy.databinding.ActivityMainBinding
import com.telravio.privacy.ui.home.HomeFragment
import com.telravio.privacy.ui.home.ToFragment
import com.telravio.privacy.ui.mine.fragment.CostFragment
import com.telravio.privacy.ui.mine.fragment.MineFragment
import com.telravio.privacy.ui.toolbox.ToolboxFragment
import com.telravio.privacy.ui.travel.TravelFragment

/**
 * The launcher screen: hosts the app's top-level tab fragments, one shown at a time.
 */
class MainActivity : AdBaseActivity<BaseViewModel<*>, ActivityMainBinding>() {

    /**
     * List order is tab order, and each index names the fragment's tag; for example, the fourth
     * entry is tagged "tab3".
     */
    private val tabs: List<Pair<Int, () -> Fragment>> = listOf(
        R.string.tab_home to { HomeFragment() },
        R.string.tab_nearby to { ToFragment() },
        R.string.tab_travel to { TravelFragment() },
        R.string.tab_cost to { CostFragment() },
        R.string.tab_toolbox to { ToolboxFragment() },
        R.string.tab_mine to { MineFragment() },
    )

    override fun initView(savedInstanceState: Bundle?) {
        // Added unselected, so no selection fires before the listener exists.
        tabs.forEach { (title, _) ->
            mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab().setText(title), false)
        }
        mDataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Must follow the listener, because this selection is what calls showTab(0).
        mDataBinding.tabLayout.getTabAt(0)?.select()
    }

    private fun showTab(index: Int) {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        manager.fragments.forEach { transaction.hide(it) }
        val fragment = manager.findFragmentByTag("tab$index")
        if (fragment == null) {
            transaction.add(R.id.fl_container, tabs[index].second(), "tab$index")
        } else {
            transaction.show(fragment)
        }
        // Runs at once, so a quick second switch finds the fragment by its tag.
        transaction.commitNow()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initDataObserver() {
    }
}
