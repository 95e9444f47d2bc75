package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * Subclasses supply onClick; spanned text keeps its existing paint.
 */
abstract class NoUnderlineSpan: ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        // Leave the paint unchanged so no underline or link color is applied
    }
}
