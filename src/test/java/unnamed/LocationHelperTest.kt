package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import com.amap.api.maps.model.LatLng
import com.telravio.privacy.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LocationHelperTest {
    private val fine = Manifest.permission.ACCESS_FINE_LOCATION
    private val coarse = Manifest.permission.ACCESS_COARSE_LOCATION
    private val app = RuntimeEnvironment.getApplication()
    private val helper = LocationHelper.getInstance()
    private val given: String? = System.getProperty("amap.location")
    private val fixes = ArrayList<String>()
    private val failures = ArrayList<Int>()
    private val listener = object : LocationHelper.OnLocationListener {
        override fun onLocationChanged(
            lat: Double, lng: Double, address: String, poiName: String,
            cityCode: String, cityName: String, adCode: String
        ) {
            fixes.add("$cityName|$cityCode|$adCode|$poiName")
        }

        override fun onLocationFailed(errorCode: Int, errorInfo: String) {
            failures.add(errorCode)
        }
    }

    private fun locate(place: String, autoStop: Boolean) {
        System.setProperty("amap.location", place)
        helper.initLocation(app, listener, autoStop)
        helper.startLocation()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun passSeconds(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @After
    fun tearDown() {
        helper.stopLocation()
        if (given == null) System.clearProperty("amap.location") else System.setProperty("amap.location", given)
    }

    @Test
    fun fixReachesListenerAndBecomesTheLastPosition() {
        shadowOf(app).grantPermissions(fine, coarse)
        locate("外滩", autoStop = true)
        assertEquals(listOf("上海市|021|310101|外滩"), fixes)
        assertEquals("上海市", helper.getCityName())
        assertEquals("021", helper.getCityCode())
        assertEquals(LatLng(31.24, 121.4905), helper.getLatLng())
        assertEquals(31.24, helper.getCurrentLatLonPoint()!!.latitude, 0.0)
        passSeconds(10)
        assertEquals(1, fixes.size)
    }

    @Test
    fun withoutAutoStopFixesRepeatUntilStopped() {
        shadowOf(app).grantPermissions(fine, coarse)
        locate("广州塔", autoStop = false)
        passSeconds(2)
        assertEquals(listOf("广州市|020|440106|广州塔", "广州市|020|440106|广州塔"), fixes)
        helper.stopLocation()
        passSeconds(10)
        assertEquals(2, fixes.size)
    }

    @Test
    fun failureGoesToListenerAndKeepsTheLastPosition() {
        shadowOf(app).denyPermissions(fine, coarse)
        val before = helper.getLatLng()
        locate("外滩", autoStop = true)
        assertEquals(listOf(12), failures)
        assertTrue(fixes.isEmpty())
        assertEquals(before, helper.getLatLng())
    }

    @Test
    fun permissionRequestReportsGrantedAndDenied() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(app).denyPermissions(fine, coarse)
        assertFalse(PermissionHelper.hasLocationPermission())
        var answer: Triple<Boolean, List<String>, List<String>>? = null
        PermissionHelper.requestLocationPermission(activity) { all, granted, denied -> answer = Triple(all, granted, denied) }
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(coarse)
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED)
        )
        assertEquals(Triple(false, listOf(coarse), listOf(fine)), answer)

        shadowOf(app).grantPermissions(fine)
        assertTrue(PermissionHelper.hasLocationPermission())
        PermissionHelper.requestLocationPermission(activity) { all, granted, denied -> answer = Triple(all, granted, denied) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Triple(true, listOf(fine, coarse), emptyList<String>()), answer)
    }
}
