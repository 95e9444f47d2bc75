/*
 * Feeds the home view pager one HomeVpFragment per tab, built from the tab's type with null turned
 * into an empty string. Every page reports the same fixed title, so titles cannot tell pages
 * apart.
 */
package com.telravio.privacy.ui.home.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.telravio.privacy.ui.home.bean.HomeTabBean
import com.telravio.privacy.ui.travel.HomeVpFragment

class HomeTabPageAdapter(fm: FragmentManager, private val tabs: List<HomeTabBean>) : FragmentLazyPagerAdapter(fm) {
    override fun getCount(): Int {
        return tabs.size
    }

    override fun getItem(position: Int): Fragment {
        val homeTabBean = tabs[position]
        return HomeVpFragment.newInstance(homeTabBean.type.orEmpty())
    }

    override fun getPageTitle(position: Int): CharSequence {
        return "tab"
    }
}
