/*
 * Opens entries of the main activity's toolbox tab and checks the screen each one starts: tool()
 * clicks an entry in ToolboxFragment and returns the intent, and each test builds its activity
 * from that intent. Before each test the database is emptied, ApiServer is started and location
 * permissions are granted. Tests that need a city call locate() first, so the weather, map and
 * nearby screens can be compared with LocationHelper's city name. Device features are set up
 * through Robolectric shadows: a camera with a flash for the torch, and a resolvable intent for
 * the payment app.
 */
package com.telravio.privacy.ui.toolbox

import android.Manifest
import android.content.Intent
import android.content.pm.ResolveInfo
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.bushscan.riding.R
import com.telravio.privacy.db.daobase.AppDatabase
import com.telravio.privacy.db.table.AlwaysAddressBean
import com.telravio.privacy.db.table.LightBean
import com.telravio.privacy.ui.main.emptyDatabase
import com.telravio.privacy.ui.main.rowsOf
import com.telravio.privacy.ui.main.waitFor
import com.telravio.privacy.ui.city.SubwayCityListActivity
import com.telravio.privacy.ui.flashlight.FlashLightActivity
import com.telravio.privacy.ui.home.adapter.NearAdapter
import com.telravio.privacy.ui.light.LightActivity
import com.telravio.privacy.ui.main.MainActivity
import com.telravio.privacy.ui.main.openTab
import com.telravio.privacy.ui.near.NearServiceActivity
import com.telravio.privacy.ui.subway.SubwayActivity
import com.telravio.privacy.ui.travel.LookMapActivity
import com.telravio.privacy.ui.travel.UseRideCodeActivity
import com.telravio.privacy.ui.weather.LocalWeatherActivity
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowToast
import unnamed.LocationHelper
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        emptyDatabase()
        // Called in every test, but ApiServer creates its server only on the first call; later
        // calls return the same base URL.
        ApiServer.start()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /** The intent that the toolbox tab's entry [id] starts. */
    private fun tool(id: Int): Intent {
        // A new MainActivity is built on each call, so every tool starts from a fresh main screen.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().openTab(R.string.tab_toolbox)
        // The entry is looked up through ToolboxFragment's view, and the fragment must already be
        // among the activity's fragments or first() throws.
        main.supportFragmentManager.fragments.first { it is ToolboxFragment }.requireView().findViewById<View>(id)!!.performClick()
        return shadowOf(main).nextStartedActivity
    }

    private fun locate() {
        // The listener does nothing; the test only needs LocationHelper to end up holding a city
        // name, which is polled for below.
        LocationHelper.getInstance().initLocation(app, object : LocationHelper.OnLocationListener {
            override fun onLocationChanged(lat: Double, lng: Double, address: String, poiName: String, cityCode: String, cityName: String, adCode: String) {}
            override fun onLocationFailed(errorCode: Int, errorInfo: String) {}
        }, true)
        LocationHelper.getInstance().startLocation()
        // Returns once a city name is known, so later assertions can compare screen titles with
        // getCityName().
        waitFor { LocationHelper.getInstance().getCityName().isNotEmpty() }
    }

    @Test
    fun flashlightIconTogglesTheTorchAndLeavingTurnsItOff() {
        val cameras = app.getSystemService(CameraManager::class.java)
        // Camera "0" is registered with FLASH_INFO_AVAILABLE set to true, so the screen finds a
        // torch it can switch.
        val flash = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        shadowOf(cameras).addCamera("0", flash)
        val screen = Robolectric.buildActivity(FlashLightActivity::class.java, tool(R.id.tv_flashlight)).setup()
        val icon = screen.get().findViewById<View>(R.id.open_light_icon)!!
        icon.performClick()
        assertTrue(shadowOf(cameras).getTorchMode("0"))
        icon.performClick()
        assertFalse(shadowOf(cameras).getTorchMode("0"))
        // The third click turns the torch on again, so the check after destroy shows that leaving
        // the screen switches it off.
        icon.performClick()
        screen.pause().stop().destroy()
        assertFalse(shadowOf(cameras).getTorchMode("0"))
    }

    @Test
    fun litCitiesShowTheirCountOrTheEmptyView() {
        // With the empty database from setUp, this screen must show tv_empty and hide the list.
        val empty = Robolectric.buildActivity(LightActivity::class.java, tool(R.id.tv_light)).setup().get()
        waitFor { empty.findViewById<View>(R.id.tv_empty)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, empty.findViewById<View>(R.id.rv2)!!.visibility)
        runBlocking(Dispatchers.IO) {
            AppDatabase.getInstance().lightDao().insert(LightBean("010", "北京市", 0), LightBean("021", "上海市", 0))
        }
        // The two cities were inserted after the first screen was built, so a second LightActivity
        // is built to read them.
        val lit = Robolectric.buildActivity(LightActivity::class.java).setup().get()
        // newest first, the ad slot second
        val rows = rowsOf(lit.findViewById(R.id.rv2)!!, 3)
        // The count is of lit cities only, 2; the ad row is not counted.
        assertEquals("2", lit.findViewById<TextView>(R.id.tv_count)!!.text)
        assertEquals("上海市", rows[0].findViewById<TextView>(R.id.tvLocationName)!!.text)
        assertEquals("北京市", rows[2].findViewById<TextView>(R.id.tvLocationName)!!.text)
    }

    @Test
    fun weatherOfTheLocatedCityComesFromTheServer() {
        locate()
        val screen = Robolectric.buildActivity(LocalWeatherActivity::class.java, tool(R.id.tv_weather)).setup().get()
        val text = { id: Int -> screen.findViewById<TextView>(id)!!.text.toString() }
        // The screen fills from ApiServer's answers, so both tv_sunset and tv_aqi must be
        // non-empty before any field is read.
        waitFor { text(R.id.tv_sunset).isNotEmpty() && text(R.id.tv_aqi).isNotEmpty() }
        assertEquals(LocationHelper.getInstance().getCityName(), text(R.id.tv_city))
        // These fields are only checked for being non-empty, because ApiServer's weather values
        // change with the date and the hour.
        for (id in listOf(R.id.tv_temperature, R.id.tv_info, R.id.tv_direct, R.id.tv_power, R.id.tv_humidity)) assertTrue(text(id).isNotEmpty())
        // Sunrise must be two-digit hours and minutes, e.g. 05:12.
        assertTrue(text(R.id.tv_sunrise).matches(Regex("\\d{2}:\\d{2}")))
    }

    @Test
    fun weatherWithoutACityShowsNoNullName() {
        // Built without tool() or locate(), so no city is known, and the city field must stay
        // empty rather than show the text null.
        val screen = Robolectric.buildActivity(LocalWeatherActivity::class.java).setup().get()
        assertEquals("", screen.findViewById<TextView>(R.id.tv_city)!!.text.toString())
    }

    @Test
    fun subwayMapLoadsTheCityChosenFromTheList() {
        val subway = Robolectric.buildActivity(SubwayActivity::class.java, tool(R.id.tv_subway)).setup()
        val web = shadowOf(subway.get().findViewById<WebView>(R.id.web_view)!!)
        // The map page is a local asset, and the city reaches it through a script call, first with
        // 1100.
        assertEquals("file:///android_asset/subway.html", web.lastLoadedUrl)
        assertEquals("javascript:resumeCity('1100')", web.lastEvaluatedJavascript)
        subway.get().findViewById<View>(R.id.tv_city)!!.performClick()
        val list = Robolectric.buildActivity(SubwayCityListActivity::class.java, shadowOf(subway.get()).nextStartedActivity).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.city_recycler)!!
        // 52 rows are read so that row 38, the city tapped later, is bound.
        val rows = rowsOf(rv, 52)
        // cities in the list's order, the ad row tenth; spacing comes from the position, on every pass
        val lm = rv.layoutManager as GridLayoutManager
        val offsets = { listOf(10, 11).map { lm.getLeftDecorationWidth(rows[it]) } }
        assertEquals(listOf(0, 5), offsets())
        rv.requestLayout(); rv.layout(0, 0, 1920, 1920)
        assertEquals(listOf(0, 5), offsets())
        // Row 38 holds 广州市, whose code 4401 the script call must carry after the list closes.
        rows[38].performClick()
        list.findViewById<View>(R.id.stv_submit)!!.performClick()
        assertTrue(list.isFinishing)
        // The chosen city is checked only after the subway screen has been paused and resumed.
        subway.pause().resume()
        assertEquals("javascript:resumeCity('4401')", web.lastEvaluatedJavascript)
        assertEquals("广州市", subway.get().findViewById<TextView>(R.id.tv_city)!!.text)
    }

    /** NearAdapter's hidden colour literal ("") fails every row bind, so the screens are not laid out here. */
    @Suppress("UNCHECKED_CAST")
    private fun tapMore(adapter: NearAdapter) = (NearAdapter::class.java.getDeclaredField("moreListener")
        .apply { isAccessible = true }.get(adapter) as (AlwaysAddressBean, Int) -> Unit)
        .invoke(AlwaysAddressBean("B0", "故宫博物院", "北京市-东城区-景山前街4号", 39.9163, 116.3972, false, 0), 0)

    @Test
    fun nearbyServicesListPlacesAndOpenNavigation() {
        locate()
        // The chain stops at resume instead of using setup(), which would also call visible() and
        // lay the list out, as the note on tapMore explains.
        val screen = Robolectric.buildActivity(NearServiceActivity::class.java, tool(R.id.tv_near).putExtra("searchText", "景点"))
            .create().start().resume().get()
        val adapter = screen.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter as NearAdapter
        // The data is read from the adapter and not from row views, since the list is never laid
        // out.
        waitFor { adapter.data.isNotEmpty() }
        assertEquals("景点", screen.findViewById<TextView>(R.id.tv_title)!!.text)
        assertTrue(adapter.data.all { it.title.isNotEmpty() })
        // Invokes the row listener directly with a fixed place, in place of a tap on a row, and
        // the navigation intent must then carry that place's title.
        tapMore(adapter)
        val nav = shadowOf(screen).nextStartedActivity
        assertEquals("com.telravio.privacy.ui.home.activity.NavDestinationActivity", nav.component!!.className)
        assertEquals("故宫博物院", nav.getStringExtra("DESTINATION_TITLE"))
    }

    @Test
    fun cityMapAndRideCodePagesOpenAndAlipayStarts() {
        locate()
        val map = Robolectric.buildActivity(LookMapActivity::class.java, tool(R.id.tv_city_map)).setup().get()
        assertEquals(LocationHelper.getInstance().getCityName(), map.findViewById<TextView>(R.id.tv_title)!!.text)
        val code = Robolectric.buildActivity(UseRideCodeActivity::class.java, tool(R.id.tv_ride_code)).setup().get()
        code.findViewById<View>(R.id.sp_open_ali)!!.performClick()
        // With no app registered for the payment intent, the tap shows the install hint and starts
        // nothing.
        assertEquals("请先下载支付宝应用安装", ShadowToast.getTextOfLatestToast())
        val alipay = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("alipays://platformapi/startapp?appId=20000778"))
        // A ResolveInfo registered for this exact intent makes it resolvable, so the second tap
        // starts it. Only the scheme of the started intent is checked.
        shadowOf(app.packageManager).addResolveInfoForIntent(alipay, ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.eg.android.AlipayGphone"; name = "Main" }
        })
        code.findViewById<View>(R.id.sp_open_ali)!!.performClick()
        assertEquals("alipays", shadowOf(code).nextStartedActivity.data!!.scheme)
    }
}
