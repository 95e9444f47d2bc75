/*
 * TextView helpers: an icon placed at the left at its own size with no other icons, and color
 * parsing that throws IllegalArgumentException on an unknown string.
 */
package unnamed

import android.graphics.Color
import android.widget.TextView
import androidx.annotation.DrawableRes

fun setDrawableLeft(view: TextView, @DrawableRes res: Int) {
    view.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0)
}

/** "#RRGGBB" or "#AARRGGBB" as a color. */
fun String.toColor(): Int = Color.parseColor(this)
