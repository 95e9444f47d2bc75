/*
 * Tests three home-tab tools under Robolectric, each driven with its own input. The compass
 * fragment is fed rotation-vector events through the sensor manager's shadow, the licence-plate
 * lookup gets a good, an empty and an unknown plate, and the distance screen gets places chosen
 * through the search screen. setUp starts ApiServer, grants location permission and opens
 * MainActivity on the home tab. The other screens are built from the intents that MainActivity
 * starts, and waitFor covers the steps that finish later.
 */
package com.telravio.privacy.ui.home

import android.Manifest
import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import com.amap.api.maps.model.LatLng
import com.bushscan.riding.R
import com.telravio.privacy.ui.home.activity.LocationSearchActivity
import com.telravio.privacy.ui.main.MainActivity
import com.telravio.privacy.ui.main.openTab
import com.telravio.privacy.ui.main.waitFor
import com.telravio.privacy.ui.mine.activity.LicensePlateActivity
import com.telravio.privacy.ui.toolbox.CompassFragment
import com.telravio.privacy.ui.toolbox.activity.CalculateDistanceActivity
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
import org.robolectric.shadows.SensorBuilder
import org.robolectric.shadows.SensorEventBuilder
import unnamed.LocationHelper
import kotlin.math.sqrt

/** The home tab's 指南针, 车牌 and 测距 buttons, each on its own input and one harmless mistake. */
@RunWith(RobolectricTestRunner::class)
class HomeToolsTest {

    /**
     * setUp sets this again before every test, already on the home tab.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        ApiServer.start()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get().openTab(R.string.tab_home)
    }

    /** Clicks [id] in the home tab and returns the activity it started. */
    private fun <T : Activity> startFromHome(id: Int, cls: Class<T>): T {
        // If the click started nothing, building from nextStartedActivity fails in the next step.
        main.v<View>(id).performClick()
        return Robolectric.buildActivity(cls, shadowOf(main).nextStartedActivity).setup().get()
    }

    private fun <T : View> Activity.v(id: Int) = findViewById<T>(id)!!

    private fun Activity.text(id: Int) = v<TextView>(id).text.toString()

    /**
     * Null when no compass is shown, and also when more than one is present.
     */
    private fun compass() = main.supportFragmentManager.fragments.filterIsInstance<CompassFragment>().singleOrNull()

    /** Clicks 指南针 and returns the compass once it is shown. */
    private fun openCompass(): CompassFragment {
        main.v<View>(R.id.tv_1).performClick()
        // The fragment appears through a transaction, so the test waits until it is resumed before
        // reading it.
        waitFor { compass()?.isResumed == true }
        return compass()!!
    }

    /** Clicks the compass's back arrow and waits until it is gone. */
    private fun CompassFragment.back() {
        requireView().findViewById<View>(R.id.iv_back)!!.performClick()
        // Waits until the manager has removed the fragment after the back click.
        waitFor { compass() == null }
    }

    /**
     * Without a rotation sensor the compass says it cannot work. Once a sensor is added and the
     * compass is reopened, one event turns both the heading and the dial.
     */
    @Test
    fun compassTellsOfNoSensorThenTurnsToTheHeading() {
        var compass = openCompass()
        assertEquals("指南针", compass.requireView().findViewById<TextView>(R.id.tv_title)!!.text)
        // The heading text lives in MainActivity's view tree, so it is read from main.
        assertEquals("本机没有方向传感器，无法使用指南针", main.text(R.id.tv_heading))
        compass.back()

        // The sensor is added before the compass reopens, so the new fragment finds it and
        // registers with it.
        val sensors = main.getSystemService(SensorManager::class.java)
        val rotation = SensorBuilder.newBuilder().setType(Sensor.TYPE_ROTATION_VECTOR).build()
        shadowOf(sensors).addSensor(rotation)
        compass = openCompass()
        // The device's top turned 90° clockwise from north: a rotation of -90° about the vertical.
        val half = sqrt(0.5).toFloat()
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(rotation, floatArrayOf(0f, 0f, -half, half)).build())
        // A heading of 90° is shown as 东 followed by the degrees.
        assertEquals("东 90°", main.text(R.id.tv_heading))
        // The dial turns by minus the heading, so the dial's north keeps pointing north.
        assertEquals(-90f, main.v<View>(R.id.iv_dial).rotation)
        compass.back()
        // Leaving the compass unregisters it from the sensor manager.
        assertFalse(shadowOf(sensors).hasListener(compass))
    }

    @Test
    fun licensePlateNamesProvinceAndCityOrSaysWhatIsWrong() {
        val plate = startFromHome(R.id.tv_2, LicensePlateActivity::class.java)
        // Types the plate, presses query and returns the result line.
        fun query(input: String): String {
            plate.v<EditText>(R.id.et_plate).setText(input)
            plate.v<View>(R.id.tv_query).performClick()
            return plate.text(R.id.tv_result)
        }
        assertEquals("车牌归属地", plate.text(R.id.tv_title))
        // The plate's first two characters choose the province and city: 浙A gives 浙江省 杭州.
        assertEquals("浙江省 杭州", query("浙A12345"))
        assertEquals("请输入车牌号", query(""))
        // An unknown prefix is repeated in the message.
        assertEquals("未知的车牌前缀：浙Z", query("浙Z12345"))
        plate.v<View>(R.id.iv_back).performClick()
        // The back arrow finishes the screen.
        assertTrue(plate.isFinishing)
    }

    @Test
    fun distanceFromLastPositionAndFromAPickedStartToAPickedEnd() {
        // The home tab asks for the device's position: the stand-in's default, 天安门.
        waitFor { LocationHelper.getInstance().getLatLng() == LatLng(39.9087, 116.3975) }
        val screen = startFromHome(R.id.tv_3, CalculateDistanceActivity::class.java)
        assertEquals("测距", screen.text(R.id.tv_title))
        // The start point is the device's position until a start is picked.
        assertEquals("起点：我的位置", screen.text(R.id.tv_start))
        // With no end picked, the screen asks for one.
        assertEquals("请选择终点", screen.text(R.id.tv_distance))
        pick(screen, R.id.tv_end, "故宫")
        assertEquals("终点：故宫博物院", screen.text(R.id.tv_end))
        // 845 m is under a kilometre, so it is shown in whole metres.
        assertEquals("直线距离 845m", screen.text(R.id.tv_distance))
        pick(screen, R.id.tv_start, "景山公园")
        // From a kilometre on, the distance is shown in km with one decimal: 1.1km.
        assertEquals("直线距离 1.1km", screen.text(R.id.tv_distance))
        screen.v<View>(R.id.iv_back).performClick()
        assertTrue(screen.isFinishing)
    }

    /** Clicks [id] on [from] and picks the first place found for [keyword] on the search screen. */
    private fun pick(from: Activity, id: Int, keyword: String) {
        from.v<View>(id).performClick()
        // The search is started for a result, and its choice comes back through receiveResult.
        val started = shadowOf(from).nextStartedActivityForResult
        val search = Robolectric.buildActivity(LocationSearchActivity::class.java, started.intent).setup().get()
        search.v<EditText>(R.id.et_search).setText(keyword)
        search.v<View>(R.id.tv_search).performClick()
        val list = search.v<RecyclerView>(R.id.recycler_view)
        // Results arrive after the search is sent, so the test waits for the first row before
        // clicking it.
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(from).receiveResult(started.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
    }
}
