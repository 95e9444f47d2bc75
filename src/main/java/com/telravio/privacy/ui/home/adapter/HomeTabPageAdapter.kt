package com.telravio.privacy.ui.home.adapter

import androidx.fragment.app.Fragment
import com.telravio.privacy.ui.home.bean.HomeTabBean
import com.telravio.privacy.ui.travel.HomeVpFragment

class HomeTabPageAdapter : FragmentLazyPagerAdapter() {
    private lateinit var tabs: List<HomeTabBean>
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
