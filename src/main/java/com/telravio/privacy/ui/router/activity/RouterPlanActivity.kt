/*
 * Shows route plans between the user's location and a destination across four tabs, each tab
 * backed by a RouterPlanPageFragment built with that tab's mode and the current direction. tabs
 * and fragments are parallel lists: the fragment at index i belongs to tabs[i], and the adapter,
 * tab tags and page callback all rely on that pairing. A swap button flips the direction, rebuilds
 * every fragment and notifies the adapter. The adapter keys items by fragment hash code, so the
 * old pages are replaced. Tab selection and page swipes keep each other in step.
 */
package com.telravio.privacy.ui.router.activity

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bushscan.riding.R
import com.cssq.base.base.BaseViewModel
import com.google.android.material.tabs.TabLayout
import com.telravio.privacy.base.BusinessBaseActivity
import com.telravio.privacy.databinding.ActivityRouterPlanBinding
import com.telravio.privacy.repository.bean.SearchDestinationBean
import com.telravio.privacy.ui.router.fragment.RouterPlanPageFragment
import unnamed.RoutePlanTab
import unnamed.toColor

//导航规划页面
class RouterPlanActivity : BusinessBaseActivity<BaseViewModel<*>, ActivityRouterPlanBinding>() {
    /**
     * Created in initViewPager2AndTabLayout and null before that, so a notify issued earlier would
     * be skipped.
     */
    private var pagerAdapter: ViewPager2Adapter? = null
    var destination: SearchDestinationBean? = null
        private set
    /**
     * false means "我的位置" is the start. Each toggle flips this value, the two labels and the
     * direction passed to new fragments.
     */
    private var isFromMyLocation: Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        // When the extra is absent the destination is null and the destination label shows
        // nothing.
        destination = intent.getParcelableExtra(ARGUMENT_DESTINATION)
        mDataBinding.fromText.text = "我的位置"
        mDataBinding.toText.text = destination?.name
        initListener()
        initViewPager2AndTabLayout()
    }

    override fun statusBarMarginTopView(): View? = mDataBinding.statusBar

    override fun getLayoutId(): Int = R.layout.activity_router_plan

    override fun initDataObserver() {

    }

    private fun initListener() {
        mDataBinding.apply {
            backButton.setOnClickListener { onBackClick(it) }
            myLocationButton.setOnClickListener { onMyLocationToggle(it) }
        }
    }

    //返回点击
    private fun onBackClick(view: View) {
        finish()
    }

    //切换我的位置目的地
    private fun onMyLocationToggle(view: View) {
        // Example: the first tap sets this to true, so the destination label becomes the start,
        // "我的位置" becomes the end, and all four new fragments receive true.
        isFromMyLocation = !isFromMyLocation
        if (isFromMyLocation) {
            mDataBinding.fromText.text = destination?.name
            mDataBinding.toText.text = "我的位置"
        } else {
            mDataBinding.fromText.text = "我的位置"
            mDataBinding.toText.text = destination?.name
        }
        // New instances get new hash codes, so the adapter treats every page as a new item rather
        // than reusing the old fragments.
        fragments.clear()
        for (index in tabs.indices) {
            // The fragments are built in tabs order, which keeps index i of both lists paired.
            fragments.add(RouterPlanPageFragment.newInstance(tabs[index].mode, isFromMyLocation))
        }
        pagerAdapter?.notifyDataSetChanged()
    }


    //ViewPager适配器
    inner class ViewPager2Adapter : FragmentStateAdapter(this@RouterPlanActivity) {
        /**
         * Returns the stored instance instead of building one, so fragments must already hold an
         * entry for this position.
         */
        override fun createFragment(position: Int): Fragment = fragments[position]

        /**
         * The count comes from tabs, not fragments, so the two lists must be the same size.
         */
        override fun getItemCount(): Int = tabs.size

        /**
         * The id is tied to the fragment instance, not to the position, so an id is held while
         * its fragment is one of the pages.
         */
        override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

        /**
         * After notifyDataSetChanged, ids of replaced fragments are no longer found here, so the
         * adapter removes their pages.
         */
        override fun containsItem(itemId: Long): Boolean = fragments.any { it.hashCode().toLong() == itemId }
    }

    //标签选择监听
    private class TabSelectionListener(private val binding: ActivityRouterPlanBinding) :
        TabLayout.OnTabSelectedListener {
        /**
         * Styles the selected tab as bold, 14sp and dark, then moves the pager to the index stored
         * in the tab's tag.
         */
        override fun onTabSelected(tab: TabLayout.Tab?) {
            val view = tab?.view?.findViewById<TextView>(com.cssq.ad.R.id.tv_tab)
            view?.setTextColor("#FF2B2B2B".toColor())
            view?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            view?.setTypeface(Typeface.DEFAULT_BOLD)
            // The tag is set from tabs[index].index. With the values in tabs, that index equals
            // the tab's position.
            binding.viewPager.currentItem = (tab?.tag as Int)
        }

        /**
         * Returns the tab text to regular weight, 12sp and grey.
         */
        override fun onTabUnselected(tab: TabLayout.Tab?) {
            val view = tab?.view?.findViewById<TextView>(com.cssq.ad.R.id.tv_tab)
            view?.setTextColor("#FF666666".toColor())
            view?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            view?.setTypeface(Typeface.DEFAULT)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }
    }

    private fun initViewPager2AndTabLayout() {
        pagerAdapter = ViewPager2Adapter()
        // Each pass adds a custom tab and its fragment together, so tab position, tag and fragment
        // index line up.
        tabs.forEachIndexed { index, routePlanTab ->
            val item = LayoutInflater.from(this).inflate(R.layout.item_customer_tab, null)
            item.findViewById<TextView>(com.cssq.ad.R.id.tv_tab).text = routePlanTab.title
            val tab = mDataBinding.tabLayout.newTab().setCustomView(item)
            tab.tag = tabs[index].index
            mDataBinding.tabLayout.addTab(tab)
            fragments.add(RouterPlanPageFragment.newInstance(tabs[index].mode, isFromMyLocation))
        }
        mDataBinding.viewPager.adapter = pagerAdapter
        // Keeps all four pages alive, so swiping between them does not recreate fragments.
        mDataBinding.viewPager.offscreenPageLimit = pagerAdapter?.itemCount ?: 1
// 设置回调
        mDataBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the tab strip in step with swipes. Selecting the tab calls onTabSelected,
                // which sets currentItem to the page already shown.
                mDataBinding.tabLayout.selectTab(mDataBinding.tabLayout.getTabAt(position), true)
            }
        })
        // Registered after all addTab calls, so the automatic selection of the first added tab
        // does not reach this listener.
        mDataBinding.tabLayout.addOnTabSelectedListener(TabSelectionListener(mDataBinding))
    }

    /**
     * Property initializers run at construction, so these lists exist before initView even though
     * they are declared below it. Each mode value is passed unchanged to its page fragment.
     */
    private val tabs = arrayListOf(
        RoutePlanTab(title = "时间短", mode = 0, index = 0),
        RoutePlanTab(title = "步行少", mode = 3, index = 1),
        RoutePlanTab(title = "换乘少", mode = 2, index = 2),
        RoutePlanTab(title = "不坐地铁", mode = 5, index = 3),
    )
    private val fragments = ArrayList<Fragment>()

    companion object {
        const val ARGUMENT_DESTINATION = "ARGUMENT_DESTINATION"
    }

}
