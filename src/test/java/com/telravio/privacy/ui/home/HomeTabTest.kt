/*
 * Tests the home tab under Robolectric, with ApiServer running and location permission granted. It
 * covers the map and weather for the device's city, a home address set and cleared through a
 * dialog and a place search, navigation home with a stored travel type, choosing a city by search,
 * the extra places in location settings, and the ride-code guide. Each started activity is built
 * from its intent, and results go back through receiveResult, as onActivityResult would deliver
 * them. Because the app posts finished background work to the main thread, idle drains the main
 * looper between steps. Calling main a second time acts as a restart that must find the stored
 * values.
 */
package com.telravio.privacy.ui.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviType
import com.bushscan.riding.R
import com.cssq.base.util.MMKVUtil
import com.telravio.privacy.ui.home.activity.LocationSearchActivity
import com.telravio.privacy.ui.home.activity.LocationSettingActivity
import com.telravio.privacy.ui.home.activity.NavDestinationActivity
import com.telravio.privacy.ui.home.activity.RideBusCodeActivity
import com.telravio.privacy.ui.home.activity.SelectCityActivity
import com.telravio.privacy.ui.main.MainActivity
import com.telravio.privacy.ui.main.openTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.lang.Thread.sleep

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {

    /**
     * Runs before each test, so every screen finds a server and may ask for the device's position.
     */
    @Before
    fun grant() {
        ApiServer.start()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * Twenty rounds of draining the main looper and sleeping 20 ms, about 400 ms in all, give
     * background work time to post its results.
     */
    private fun idle() = repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idle(); sleep(20) }

    /**
     * Each call builds a new MainActivity; a second call acts as a restart that can read only what
     * was stored.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun <T : View> Activity.v(id: Int) = findViewById<T>(id)!!

    /**
     * Returns null if nothing was started since the last call.
     */
    private fun next(from: Activity): Intent = shadowOf(from).nextStartedActivity

    private fun <T : Activity> open(cls: Class<T>, intent: Intent) = Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

    /** Searches [keyword] on the search screen [from] started and hands the first place back. */
    private fun pickPlace(from: Activity, keyword: String) {
        // The search is started for a result, so the place comes back through receiveResult and
        // not through a plain start.
        val started = shadowOf(from).nextStartedActivityForResult
        assertEquals(LocationSearchActivity::class.java.name, started.intent.component?.className)
        val search = open(LocationSearchActivity::class.java, started.intent)
        search.v<EditText>(R.id.et_search).setText(keyword)
        search.v<View>(R.id.tv_search).performClick()
        idle()
        search.v<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Passes the search's result code and intent to from, as the system does when the search
        // finishes.
        shadowOf(from).receiveResult(started.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        idle()
    }

    /**
     * The camera target and the city label both follow the position the app is given as the
     * device's location.
     */
    @Test
    fun homeTabShowsMapAtDeviceCityAndWeather() {
        val main = main()
        assertEquals(LatLng(39.9087, 116.3975), main.v<MapView>(R.id.map_view).map.cameraPosition.target)
        assertEquals("北京", main.v<TextView>(R.id.tv_city).text)
        // Any whole-degree temperature passes, such as "25°C" or "-3°C"; the actual weather is not
        // checked.
        assertTrue(main.v<TextView>(R.id.tv_temperature).text.matches(Regex("-?\\d+°C")))
        assertTrue(main.v<TextView>(R.id.tv_nice).text.isNotEmpty())
        assertNotNull(main.v<ImageView>(R.id.iv_weather).drawable)
    }

    @Test
    fun homeAddressSetThroughDialogAndSearchSurvivesRestartAndClears() {
        var main = main()
        // The address opens a dialog: its first item leads to a place search, and its second
        // clears the address.
        main.v<View>(R.id.tv_home_address).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        pickPlace(main, "故宫")
        // The label shows the picked place's address, not its name.
        assertEquals("景山前街4号", main.v<TextView>(R.id.tv_home_address).text)
        // A new activity reads the address back from storage.
        main = main()
        assertEquals("景山前街4号", main.v<TextView>(R.id.tv_home_address).text)
        // Once an address is stored, the home button reads 去这.
        assertEquals("去这", main.v<TextView>(R.id.tv_home).text)
        main.v<View>(R.id.tv_home_address).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // Clearing brings back the 家 placeholder.
        assertEquals("家", main.v<TextView>(R.id.tv_home_address).text)
        // The default "x" tells a stored empty string apart from a missing key.
        assertEquals("", MMKVUtil.get("address_home", "x"))
    }

    /**
     * With no address set, the home button first asks for one; only the second click opens the
     * destination screen.
     */
    @Test
    fun goHomeOpensDestinationAndConfirmAsksNaviForStoredType() {
        var main = main()
        main.v<View>(R.id.tv_home).performClick()
        idle()
        pickPlace(main, "故宫")
        main.v<View>(R.id.tv_home).performClick()
        idle()
        // Stored before the destination screen opens, so its confirm button reads it; 2 leads to
        // walking navigation, as the check shows.
        MMKVUtil.save("navigation_type", 2)
        val nav = open(NavDestinationActivity::class.java, next(main))
        assertEquals("故宫博物院", nav.v<TextView>(R.id.destination_title).text)
        // Under a kilometre the distance is given in whole metres.
        assertEquals("据您845m", nav.v<TextView>(R.id.distance_textview).text)
        assertEquals(View.VISIBLE, nav.v<View>(R.id.iv_play_ad).visibility)
        nav.v<View>(R.id.confirm).performClick()
        idle()
        val params = AmapNaviPage.getInstance().lastParams
        assertEquals(AmapNaviType.WALK, params.naviType)
        assertEquals("故宫博物院", params.end.name)
    }

    @Test
    fun cityChosenBySearchChangesLabelAndIsKept() {
        val main = main()
        main.v<View>(R.id.iv_city).performClick()
        // The city screen is started for a result, which is handed back to main below.
        val started = shadowOf(main).nextStartedActivityForResult
        val select = open(SelectCityActivity::class.java, started.intent)
        // A search hides the location row; an empty one brings it back.
        select.v<EditText>(R.id.search_edit).setText("北京")
        select.v<View>(R.id.search_button).performClick()
        select.v<EditText>(R.id.search_edit).setText("")
        select.v<View>(R.id.search_button).performClick()
        assertEquals(View.VISIBLE, select.v<View>(R.id.ll_location).visibility)
        select.v<EditText>(R.id.search_edit).setText("上海")
        select.v<View>(R.id.search_button).performClick()
        idle()
        val results = select.v<RecyclerView>(R.id.recycler_view_search)
        // Exactly one match is found for 上海; clicking it chooses that city.
        assertEquals(1, results.adapter!!.itemCount)
        results.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        shadowOf(main).receiveResult(started.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        idle()
        // The label takes the chosen city's full name, with 市.
        assertEquals("上海市", main.v<TextView>(R.id.tv_city).text)
        // CityStorage keeps the chosen city's code, which is 3100 for 上海.
        assertEquals("3100", unnamed.CityStorage.getCityCode())
        // A fresh main activity shows the stored choice.
        assertEquals("上海市", main().v<TextView>(R.id.tv_city).text)
        // The nearby tab reads the same choice.
        val nearby = main().openTab(R.string.tab_nearby).supportFragmentManager.fragments.first { it is ToFragment }
        idle()
        // The label is read from the fragment's own view, not from the activity's.
        assertEquals("上海市", nearby.requireView().findViewById<TextView>(R.id.tv_city)!!.text)
    }

    /**
     * An extra place row is hidden at first, then added, edited and cleared, each time through a
     * place search.
     */
    @Test
    fun locationSettingSetsChangesAndClearsExtraPlaces() {
        val main = main()
        main.v<View>(R.id.tv_setting).performClick()
        val setting = open(LocationSettingActivity::class.java, next(main))
        // The row stays hidden until a place is set.
        assertEquals(View.GONE, setting.v<View>(R.id.ll_edit_alway1).visibility)
        // Add opens the place search; the picked place's name fills the first row.
        setting.v<View>(R.id.sp_add_address).performClick()
        pickPlace(setting, "天安门")
        assertEquals("天安门", setting.v<TextView>(R.id.alway_name_text_view1).text)
        // Editing replaces the place through another search.
        setting.v<View>(R.id.alway_edit1).performClick()
        pickPlace(setting, "景山公园")
        assertEquals("景山公园", setting.v<TextView>(R.id.alway_name_text_view1).text)
        // Clearing hides the row and empties the stored place.
        setting.v<View>(R.id.alway_clear1).performClick()
        assertEquals(View.GONE, setting.v<View>(R.id.ll_edit_alway1).visibility)
        assertEquals("", unnamed.LocationPrefs.loadAlways1())
    }

    @Test
    fun rideCodeGuideOpensCodeOfChosenTypeOnlyAfterAChoice() {
        val main = main()
        // Before a company is chosen, the ride-code button starts nothing.
        main.v<View>(R.id.tv_ride_code).performClick()
        assertEquals(null, shadowOf(main).nextStartedActivity)
        // Choosing the first company lets the next click start the code screen.
        main.v<View>(R.id.tv_company1).performClick()
        main.v<View>(R.id.tv_ride_code).performClick()
        val intent = next(main)
        assertEquals(RideBusCodeActivity::class.java.name, intent.component?.className)
        // travelType is 1 for the first company; -1 would mean the extra is missing.
        assertEquals(1, intent.getIntExtra("travelType", -1))
    }
}
