/*
 * Switches a TextView to the default font family in bold or normal weight, which drops any custom
 * typeface it had.
 */
package unnamed

import android.graphics.Typeface
import android.widget.TextView

object TextStyleUtil {
    fun bold(tv: TextView) = tv.setTypeface(null, Typeface.BOLD)

    fun normal(tv: TextView) = tv.setTypeface(null, Typeface.NORMAL)
}
