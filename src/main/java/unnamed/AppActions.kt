/*
 * Small entry points for screens: opening WeChat customer service, and running a block tied to an
 * activity.
 */
package unnamed

import android.app.Activity
import com.telravio.privacy.util.WXWrapper

object AppActions {
    /** Opens the app's customer service chat in WeChat. */
    fun openCustomerService(activity: Activity) {
        // Builds a new wrapper on each call, so the app id is registered again every time.
        WXWrapper(activity).openCustomerService()
    }

    /** Runs [block] for [activity]; [extra] is not used. */
    fun perform(activity: Activity, extra: Any? = null, block: () -> Unit) {
        block()
    }
}
