/*
 * Checks the route screens for one destination, 国贸商城. destination() opens the destination screen
 * as the search screens do, plans() goes on from it to the plan list, and page() reads each tab's
 * cards as text so that whole orderings can be compared. Before each test, location permission and
 * the amap.location property are set, and reset clears the property again. The expected durations,
 * walking distances and boarding stops are the values the screens must show for this destination.
 */
package com.telravio.privacy.ui.router

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.amap.api.maps.model.LatLng
import com.bushscan.riding.R
import com.google.android.material.tabs.TabLayout
import com.telravio.privacy.repository.bean.SearchDestinationBean
import com.telravio.privacy.ui.main.rowsOf
import com.telravio.privacy.ui.main.waitFor
import com.telravio.privacy.ui.router.activity.RouterDestinationActivity
import com.telravio.privacy.ui.router.activity.RouterPlanActivity
import com.telravio.privacy.ui.router.activity.RouterPlanDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.LocationHelper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RouterPlanTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Set for each test and cleared in reset, so it does not carry over into tests that run
        // later in the same JVM.
        System.setProperty("amap.location", "天安门")
        // no fix cached from earlier tests: the screen has to locate the device itself
        LocationHelper::class.java.getDeclaredField("last").apply { isAccessible = true }
            .set(LocationHelper.getInstance(), null)
    }

    @After
    fun reset() {
        System.clearProperty("amap.location")
    }

    /** The destination screen as the search screens open it, for 国贸商城. */
    private fun destination(): RouterDestinationActivity {
        val bean = SearchDestinationBean("国贸商城", LatLng(39.9094, 116.4590))
        val intent = Intent(app, RouterDestinationActivity::class.java).putExtra("ARGUMENT_DESTINATION", bean)
        return Robolectric.buildActivity(RouterDestinationActivity::class.java, intent).setup().get()
    }

    /**
     * Unlike a plain launch helper, this asserts that the started intent targets type before
     * building it, so a wrong screen fails here rather than in a later view lookup.
     */
    private fun <T : FragmentActivity> next(from: FragmentActivity, type: Class<T>): T {
        val started = shadowOf(from).nextStartedActivity
        assertEquals(type.name, started.component!!.className)
        return Robolectric.buildActivity(type, started).setup().get()
    }

    private fun plans(): RouterPlanActivity {
        val screen = destination()
        screen.findViewById<View>(R.id.plan_button)!!.performClick()
        return next(screen, RouterPlanActivity::class.java)
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id)!!.text.toString()

    /**
     * ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so the tab's
     * fragment is found by that tag. Its view exists only once the pager has created the page,
     * hence the wait before the list is taken from it.
     */
    private fun list(screen: RouterPlanActivity, tab: Int): RecyclerView {
        val id = screen.findViewById<ViewPager2>(R.id.view_pager)!!.adapter!!.getItemId(tab)
        waitFor { screen.supportFragmentManager.findFragmentByTag("f$id")?.view != null }
        return screen.supportFragmentManager.findFragmentByTag("f$id")!!.requireView().findViewById(R.id.recycler_view)!!
    }

    /** The plan cards of tab [tab] as "duration walk boarding". */
    private fun page(screen: RouterPlanActivity, tab: Int): List<String> {
        screen.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(tab)!!.select()
        val rv = list(screen, tab)
        waitFor { rv.adapter!!.itemCount > 0 }
        // All itemCount rows are read, so the comparison covers both the order and the number of
        // plans.
        return rowsOf(rv, rv.adapter!!.itemCount).map {
            "${text(it, R.id.tv_duration)} ${text(it, R.id.tv_walk_distance)} ${text(it, R.id.tv_line_info)}"
        }
    }

    @Test
    fun destinationShowsFastestRouteFromTheDevice() {
        val screen = destination()
        // The duration field is waited on first so that the assertions read the finished route and
        // not an empty screen.
        waitFor { text(screen.window.decorView, R.id.duration_text).isNotEmpty() }
        assertEquals("国贸商城", text(screen.window.decorView, R.id.title_text))
        assertEquals("28分钟", text(screen.window.decorView, R.id.duration_text))
        assertEquals("493m", text(screen.window.decorView, R.id.walk_text))
    }

    @Test
    fun fourTabsListPlansInTheirOrder() {
        val screen = plans()
        val tabs = screen.findViewById<TabLayout>(R.id.tab_layout)!!
        assertEquals(listOf("时间短", "步行少", "换乘少", "不坐地铁"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_tab).text })
        // Tab 0's expected order, by duration. The other tabs are stated as reorderings of this
        // list: for tab 1 the last two swap, since 716m is less walking even though it takes 47
        // instead of 42 minutes.
        val byTime = listOf("28分钟 493m 天安门东上车", "33分钟 493m 天安门东上车", "38分钟 493m 天安门东上车", "42分钟 1.3km 王府井上车", "47分钟 716m 天安门西上车")
        assertEquals(byTime, page(screen, 0))
        // least walking: 716 m before 1.3 km
        assertEquals(byTime.take(3) + byTime[4] + byTime[3], page(screen, 1))
        // the search's own order: one ride first, then by time
        assertEquals(byTime, page(screen, 2))
        // The 不坐地铁 tab shows the same five plans in the same order.
        assertEquals(byTime, page(screen, 3))
    }

    @Test
    fun swapPlansFromTheDestinationBack() {
        val screen = plans()
        // After the swap the plans run from 国贸商城 back to 我的位置, so every row boards at 国贸.
        screen.findViewById<View>(R.id.my_location_button)!!.performClick()
        assertEquals("国贸商城", text(screen.window.decorView, R.id.from_text))
        assertEquals("我的位置", text(screen.window.decorView, R.id.to_text))
        val back = listOf("28分钟 493m 国贸上车", "33分钟 493m 国贸上车", "38分钟 493m 国贸上车")
        // Durations and walking distances match the outward trip, and only the boarding stop
        // changes. Tab 1 again puts the 716m plan before the 1.3km one.
        assertEquals(back + "42分钟 1.3km 国贸上车" + "47分钟 716m 国贸上车", page(screen, 0))
        assertEquals(back + "47分钟 716m 国贸上车" + "42分钟 1.3km 国贸上车", page(screen, 1))
    }

    @Test
    fun pagesStayAfterTheScreenIsRecreated() {
        val screen = destination()
        screen.findViewById<View>(R.id.plan_button)!!.performClick()
        // recreate() destroys the plan screen and builds it anew from its saved state. The
        // five-row count below checks that the pages came back and were not lost with the old
        // instance.
        val plans = Robolectric.buildActivity(RouterPlanActivity::class.java, shadowOf(screen).nextStartedActivity).setup().recreate()
        // past the pager's 10 s grace period, when it drops the pages that it no longer holds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(5, page(plans.get(), 0).size)
    }

    @Test
    fun tappedPlanOpensItsDetailWithEveryStep() {
        val screen = plans()
        // Called only for its waiting: it selects tab 2 and makes sure that tab's rows are bound
        // before one is tapped.
        page(screen, 2)
        // Position 1 is the second plan, the 33分钟 one, so the detail must open on pager item 1
        // with that plan's summary.
        list(screen, 2).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = next(screen, RouterPlanDetailActivity::class.java)
        val detailPager = detail.findViewById<ViewPager2>(R.id.view_pager)!!
        assertEquals(1, detailPager.currentItem)
        // The steps view lives inside a pager page that is created after setup, so the test waits
        // until it can be found.
        waitFor { detailPager.findViewById<TextView>(R.id.tv_steps) != null }
        assertEquals("国贸商城", text(detail.window.decorView, R.id.tv_title))
        assertEquals("33分钟 · 步行493m", text(detail.window.decorView, R.id.tv_summary))
        // The steps read walk, ride, transfer, ride, walk. The two walks, 331m and 162m, add up to
        // the 493m shown in the summary.
        assertEquals(
            "步行331m到 天安门东\n天安门东 乘坐 52路，经过1站，东单 下车\n换乘\n" +
                "东单 乘坐 1路，经过3站，国贸 下车\n步行162m到 国贸商城",
            text(detail.window.decorView, R.id.tv_steps)
        )
    }
}
