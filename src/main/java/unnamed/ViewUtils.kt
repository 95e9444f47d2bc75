/*
 * Puts a mark icon at the left of a TextView at the icon's own size, and loads the title font from
 * assets.
 */
package unnamed

import android.graphics.Typeface
import android.widget.TextView
import androidx.annotation.DrawableRes

object ViewUtils {
    /** Puts the ad mark [icon] before the text of [view]. */
    fun addAdIcon(view: TextView, @DrawableRes icon: Int) {
        view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    }
}

/** The app's title font (assets/AlimamaShuHeiTi-Bold.ttf). */
fun applyCustomFont(tv: TextView) {
    // Reads the font file again on every call; a missing asset makes createFromAsset throw.
    tv.typeface = Typeface.createFromAsset(tv.context.assets, "AlimamaShuHeiTi-Bold.ttf")
}
