/*
 * Sets brightness for one activity's window by rewriting that window's layout attributes, so other
 * activities and the system setting are untouched; prepare clears any earlier override.
 */
package unnamed

import android.app.Activity
import android.view.WindowManager

/** The brightness of an activity's window (0..1), over the system's setting. */
object ScreenBrightnessUtil {
    /** Starts the window at the system's brightness. */
    fun prepare(activity: Activity) {
        setBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, activity)
    }

    fun setBrightness(level: Float, activity: Activity) {
        // Assigning the attributes back is what makes the window apply them; editing the returned
        // object alone changes nothing on screen.
        activity.window.attributes = activity.window.attributes.apply { screenBrightness = level }
    }
}
