/*
 * Visibility shortcuts, where gone frees the view's layout space and invisible keeps it, plus a
 * marquee setup for one-line text.
 */
package unnamed

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** One line that scrolls when it does not fit. */
fun android.widget.TextView.enableMarquee() {
    isSingleLine = true
    ellipsize = android.text.TextUtils.TruncateAt.MARQUEE
    // A limit of -1 repeats the scroll forever.
    marqueeRepeatLimit = -1
    // A marquee only runs while its view is selected, so this starts it without the view needing
    // focus.
    isSelected = true
}
