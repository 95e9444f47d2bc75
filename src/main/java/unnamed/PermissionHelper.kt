/*
 * Requests both location permissions by adding a view-less RequestFragment. Its launcher shows the
 * system dialog from onCreate, then removes the fragment and reports the result.
 * hasLocationPermission only checks the permissions and never asks.
 */
package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cssq.base.util.AppContext

/** Location permission over Android's own permission API. */
object PermissionHelper {
    private val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    fun hasLocationPermission(): Boolean = LOCATION.all {
        ContextCompat.checkSelfPermission(AppContext.get(), it) == PackageManager.PERMISSION_GRANTED
    }

    /** Asks for the location permissions; [callback] gets whether all were granted, and which were and were not. */
    fun requestLocationPermission(
        activity: FragmentActivity,
        callback: (allGranted: Boolean, granted: List<String>, denied: List<String>) -> Unit
    ) {
        val fragment = RequestFragment()
        fragment.callback = callback
        // commitNow adds the fragment at once, so its onCreate starts the request before this call
        // returns. Allowing state loss lets the commit run even after the activity has saved its
        // state.
        activity.supportFragmentManager.beginTransaction().add(fragment, "PermissionHelper").commitNowAllowingStateLoss()
    }

    /** A view-less fragment that holds one request and hands its answer to the callback. */
    class RequestFragment : Fragment() {
        var callback: ((Boolean, List<String>, List<String>) -> Unit)? = null

        /**
         * Registered in a field initializer, which runs before the fragment is created, as the
         * Activity Result API requires.
         */
        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val (granted, denied) = LOCATION.partition { result[it] == true }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            callback?.invoke(denied.isEmpty(), granted, denied)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Skipped on recreation, so a restored fragment does not ask a second time.
            if (savedInstanceState == null) launcher.launch(LOCATION)
        }
    }
}
