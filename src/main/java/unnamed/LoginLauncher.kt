/*
 * Starts WxLoginActivity on top of the calling activity.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import com.telravio.privacy.ui.login.WxLoginActivity

object LoginLauncher {
    /** Opens the login screen. */
    fun login(activity: Activity) {
        activity.startActivity(Intent(activity, WxLoginActivity::class.java))
    }
}
