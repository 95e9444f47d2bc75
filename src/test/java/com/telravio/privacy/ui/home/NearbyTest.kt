/*
 * Drives the nearby tab and the search screens against the in-process ApiServer. Each test fixes a
 * device position through a system property, runs one location pass with LocationHelper and drains
 * the main looper, and only then builds MainActivity and opens the nearby tab by title. Helpers
 * wait for the asynchronously filled lists, pick rows by their visible text, and follow started
 * screens by rebuilding each captured intent into a live activity with next. Assertions read only
 * what screens, toasts and started intents expose: station rows with their line sublists, the ad
 * slot, empty views, search counts and the stored search history.
 */
package com.telravio.privacy.ui.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.bushscan.riding.R
import com.cssq.base.util.AppContext
import com.telravio.privacy.repository.bean.BusLineBean
import com.telravio.privacy.ui.home.activity.SearchActivity
import com.telravio.privacy.ui.home.activity.SearchBusLineMoreActivity
import com.telravio.privacy.ui.home.activity.SearchStationMoreActivity
import com.telravio.privacy.ui.home.activity.StationBusLineDetailActivity
import com.telravio.privacy.ui.main.MainActivity
import com.telravio.privacy.ui.main.openTab
import com.telravio.privacy.ui.main.rowsOf
import com.telravio.privacy.ui.main.waitFor
import com.telravio.privacy.ui.mine.activity.StationDetailActivity
import com.telravio.privacy.ui.realtime.RealtimeBusLineActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.LocationHelper

@RunWith(RobolectricTestRunner::class)
class NearbyTest {
    /**
     * The Robolectric application; it is handed to AppContext, used for permission grants and
     * location, and resolves string resources in assertions.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Registered before anything else runs, since the location helper and the activities built
        // later read the app context through AppContext.
        AppContext.set(app)
        ApiServer.start()
        // Both location permissions are granted up front so the location pass in nearby is not
        // stopped by a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun tearDown() {
        // Cleared after every test so one test's place cannot carry over into the next.
        System.clearProperty("amap.location")
    }

    /** Locates the device at [place] (the home tab's job), then opens the nearby tab. */
    private fun nearby(place: String): MainActivity {
        // The place is either a name, as in "天安门", or a "lat,lng" pair, as in
        // areaWithoutStationsShowsTheEmptyView.
        System.setProperty("amap.location", place)
        // The listener ignores both callbacks; the tests see the outcome only through what the
        // nearby tab and detail screens show later.
        LocationHelper.getInstance().initLocation(app, object : LocationHelper.OnLocationListener {
            override fun onLocationChanged(lat: Double, lng: Double, address: String, poiName: String, cityCode: String, cityName: String, adCode: String) {}
            override fun onLocationFailed(errorCode: Int, errorInfo: String) {}
        }, true)
        LocationHelper.getInstance().startLocation()
        // Runs the location work posted to the main looper before MainActivity is built, so the
        // tab opens with a position already set.
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().openTab(R.string.tab_nearby)
    }

    /**
     * The !! makes a missing view fail at once, naming this line, rather than giving an empty
     * string.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        // nextStartedActivity removes the intent it returns, so each started screen can be
        // followed only once; tests that need to look first use peekNextStartedActivity.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        // Built from the captured intent so its extras reach the new activity, and setup() takes
        // it through create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The station rows of the nearby list (the ad slot after the first station left out). */
    private fun stations(main: MainActivity): List<View> {
        val list = main.findViewById<RecyclerView>(R.id.rv_station)!!
        // The list fills only after the server answers, so its item count is polled rather than
        // read straight away.
        waitFor { list.adapter!!.itemCount > 0 }
        // Rows without a station name are dropped, which removes the ad slot; for example 2
        // stations plus the ad slot give 3 items and 2 returned rows.
        return rowsOf(list, list.adapter!!.itemCount).filter { it.findViewById<View>(R.id.station_name) != null }
    }

    private fun lineRow(station: View, name: String): View {
        val lines = station.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Only the children the inner list has laid out are searched, and first() throws when no
        // row carries that line name.
        return (0 until lines.childCount).map { lines.getChildAt(it) }.first { it.text(R.id.line_name) == name }
    }

    /**
     * Null when no toast has been shown since Robolectric last reset its toast record.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    @Test
    fun nearbyTabListsStationsAroundTheDeviceWithTheirLines() {
        val main = nearby("天安门")
        val rows = stations(main)
        val names = rows.map { it.text(R.id.station_name) }
        // names.toString() is the failure message, so a failing run prints every station that was
        // listed.
        assertTrue(names.toString(), names.containsAll(listOf("天安门西", "天安门东")))
        assertEquals(View.GONE, main.findViewById<View>(R.id.ll_empty)!!.visibility)
        // Lines out of service are dropped; at most three lines until the row is opened.
        val west = rows.first { it.text(R.id.station_name) == "天安门西" }
        // The "more" control is visible because this station has more than three lines in service.
        assertEquals(View.VISIBLE, west.findViewById<View>(R.id.layout_more)!!.visibility)
        // While the row is collapsed its line adapter holds exactly three items.
        assertEquals(3, west.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
        assertTrue((0 until 3).none { lineRowText(west, it).contains("停运") })
        // The ad slot comes right after the first station.
        assertEquals(names.size + 1, main.findViewById<RecyclerView>(R.id.rv_station)!!.adapter!!.itemCount)
    }

    /**
     * Reads the line row at child index i, which relies on the inner list having been laid out by
     * rowsOf in stations().
     */
    private fun lineRowText(station: View, i: Int) =
        station.findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(i).text(R.id.line_name)

    @Test
    fun areaWithoutStationsShowsTheEmptyView() {
        // A coordinate pair with no stations near it in the server's data.
        val main = nearby("40.5,116.4")
        // The empty view is awaited instead of an item count, because the count is already 0
        // before the server answers and would not prove the load had finished.
        waitFor { main.findViewById<View>(R.id.ll_empty)!!.visibility == View.VISIBLE }
        assertEquals(0, main.findViewById<RecyclerView>(R.id.rv_station)!!.adapter!!.itemCount)
    }

    @Test
    fun lineTapResolvesItOnTheServerAndOpensRealtimeBuses() {
        val main = nearby("天安门")
        val station = stations(main).first { it.text(R.id.station_name) == "天安门东" }
        // Tapping a line asks the server to resolve it before anything is started, so the started
        // intent is awaited below.
        lineRow(station, "1路").performClick()
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        // Peeked, not taken, so next() can still consume the same intent and build the realtime
        // screen from it.
        val intent = shadowOf(main).peekNextStartedActivity()
        assertEquals("1", intent.getParcelableExtra<BusLineBean>("ARGUMENT_BUS_LINE")!!.bus_staname)
        assertEquals("天安门东", intent.getStringExtra("ARGUMENT_CURRENT_STATION"))
        val realtime = next(main, RealtimeBusLineActivity::class.java)
        val stationView = realtime.findViewById<View>(R.id.realtime_station_view) as android.view.ViewGroup
        waitFor { stationView.childCount > 0 }
        // Only the text before the first double space is compared, leaving out whatever the row
        // shows after the stop name.
        assertEquals("1. 四惠枢纽站", (stationView.getChildAt(0) as TextView).text.toString().substringBefore("  "))
        // 1路 has eight stops in the server's data.
        assertEquals(8, stationView.childCount)
    }

    @Test
    fun linesTheServerDoesNotKnowShowTheirToasts() {
        val main = nearby("天安门")
        val station = stations(main).first { it.text(R.id.station_name) == "天安门东" }
        // 52路 is shown on the station but the server cannot resolve it, so the tap ends in a toast
        // and no screen is started.
        lineRow(station, "52路").performClick()
        waitFor { toast() == app.getString(R.string.cannot_find_line) }
        assertEquals(null, shadowOf(main).peekNextStartedActivity())
        // A line that the real-time service does not know.
        val intent = Intent(app, RealtimeBusLineActivity::class.java)
            .putExtra("ARGUMENT_BUS_LINE", BusLineBean("9", "9路", "73_9_0", "", ""))
        // Built directly with a line the real-time service lacks, skipping the nearby list; 9路 is
        // not listed at 天安门东.
        val realtime = Robolectric.buildActivity(RealtimeBusLineActivity::class.java, intent).setup().get()
        waitFor { toast() == "缺少该公交线路信息" }
        // With no line data the sliding bus panel stays hidden.
        assertEquals(View.GONE, realtime.findViewById<View>(R.id.slide_layout)!!.visibility)
    }

    private fun search(main: MainActivity): SearchActivity {
        main.findViewById<View>(R.id.ll_search)!!.performClick()
        return next(main, SearchActivity::class.java)
    }

    private fun submit(search: SearchActivity, keyword: String) {
        // The keyword is set before tv_search is tapped; the tap is what submits it and adds it to
        // the history.
        search.findViewById<EditText>(R.id.edit_search)!!.setText(keyword)
        search.findViewById<View>(R.id.tv_search)!!.performClick()
    }

    /**
     * The !! on the list and its adapter makes a missing list or unset adapter fail at once.
     */
    private fun count(a: Activity, id: Int) = a.findViewById<RecyclerView>(id)!!.adapter!!.itemCount

    @Test
    fun searchShowsThreeOfEachKeepsHistoryAndMoreScreensListTheRest() {
        val s = search(nearby("天安门"))
        submit(s, "门")
        waitFor { s.findViewById<View>(R.id.scroll_view)!!.visibility == View.VISIBLE }
        // The search screen shows at most three stations and three places even when more match.
        assertEquals(3, count(s, R.id.station_recycler))
        assertEquals(3, count(s, R.id.destination_recycler))
        s.findViewById<View>(R.id.tv_station_more)!!.performClick()
        val more = next(s, SearchStationMoreActivity::class.java)
        // The "more" screen lists every match; "门" matches five stations.
        waitFor { count(more, R.id.station_recycler) == 5 }

        submit(s, "1")
        // "1" matches more than the three lines shown here, and the "more" screen below lists
        // three lines.
        waitFor { count(s, R.id.lines_recycler) == 3 }
        s.findViewById<View>(R.id.tv_lines_more)!!.performClick()
        val lines = next(s, SearchBusLineMoreActivity::class.java)
        waitFor { count(lines, R.id.line_recycler) == 3 }

        // History: newest first; a tap searches again; clearing empties it.
        val again = search(Robolectric.buildActivity(MainActivity::class.java).setup().get().openTab(R.string.tab_nearby))
        val history = again.findViewById<RecyclerView>(R.id.history_recycler)!!
        val rows = rowsOf(history, 2)
        // Newest first: "1" was searched after "门".
        assertEquals(listOf("1", "门"), rows.map { it.text(R.id.tv_name) })
        rows[1].performClick()
        waitFor { again.findViewById<View>(R.id.scroll_view)!!.visibility == View.VISIBLE }
        // Searching "门" again moves it to the front of the stored history.
        assertEquals("[\"门\",\"1\"]", unnamed.LocalCache.getSearchHistory())
        again.findViewById<View>(R.id.img_delete)!!.performClick()
        // img_delete empties the history adapter at once, without any wait.
        assertEquals(0, history.adapter!!.itemCount)
    }

    @Test
    fun emptyKeywordIsRefusedAndASearchWithoutResultsShowsTheEmptyView() {
        val s = search(nearby("天安门"))
        // A keyword of spaces counts as empty: a toast, no search and nothing added to history.
        submit(s, "  ")
        assertEquals("请输入搜索内容", toast())
        assertEquals(0, count(s, R.id.history_recycler))
        submit(s, "1")
        waitFor { s.findViewById<View>(R.id.scroll_view)!!.visibility == View.VISIBLE }
        // No station, place or line of that name: the earlier results are gone.
        submit(s, "zz")
        waitFor { s.findViewById<TextView>(R.id.tv_empty_hint)!!.text.toString() == "暂无数据" }
        assertEquals(View.VISIBLE, s.findViewById<View>(R.id.layout_empty)!!.visibility)
    }

    @Test
    fun stationRowsOpenTheirDetailsWithLinesAndDistance() {
        val main = nearby("天安门")
        val station = stations(main).first { it.text(R.id.station_name) == "天安门东" }
        // ll_more opens the station's own detail screen rather than expanding the row.
        station.findViewById<View>(R.id.ll_more)!!.performClick()
        val detail = next(main, StationDetailActivity::class.java)
        // Drains the main looper once so the detail screen can show the station name passed to it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("天安门东", detail.findViewById<TextView>(R.id.tv_station_name)!!.text.toString())
        // Both directions of 1路 and 52路, and the distance once the device is located.
        waitFor { detail.findViewById<TextView>(R.id.tv_line_info)!!.text.toString().matches(Regex("共4公交  \\d+m")) }
        rowsOf(detail.findViewById(R.id.recycler_view)!!, 4).first { it.text(R.id.tv_line_name) == "1路" }.performClick()
        waitFor { shadowOf(detail).peekNextStartedActivity() != null }
        // Taking the intent here also clears it, so the later search flow starts from an empty
        // queue.
        assertEquals(RealtimeBusLineActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)

        val s = search(main)
        submit(s, "天安门东")
        // The full name "天安门东" matches exactly one station.
        waitFor { count(s, R.id.station_recycler) == 1 }
        val row = rowsOf(s.findViewById(R.id.station_recycler)!!, 1)[0]
        // iv_detail on a search result opens the station's line list, not StationDetailActivity.
        row.findViewById<View>(R.id.iv_detail)!!.performClick()
        val lines = next(s, StationBusLineDetailActivity::class.java)
        // The distance line begins with "距你" and is followed by the distance.
        assertTrue(lines.findViewById<TextView>(R.id.tv_distance)!!.text.toString().startsWith("距你"))
        val line = rowsOf(lines.findViewById(R.id.line_recycler)!!, 4).first { it.text(R.id.tv_name) == "1路" }
        line.findViewById<View>(R.id.rl_content)!!.performClick()
        waitFor { shadowOf(lines).peekNextStartedActivity() != null }
        assertEquals(RealtimeBusLineActivity::class.java.name, shadowOf(lines).nextStartedActivity.component!!.className)
    }
}
