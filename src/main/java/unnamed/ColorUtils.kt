package unnamed

import android.graphics.Color

object ColorUtils {
    /** The color of a "#RRGGBB" or "#AARRGGBB" text. */
    fun parse(hex: String): Int = Color.parseColor(hex)
}
