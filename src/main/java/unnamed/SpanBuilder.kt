/*
 * Builds styled text in one pass. span appends a piece, runs its SpanStyle block to collect span
 * objects, and attaches each of them to exactly that piece's range, while appendText adds unstyled
 * text. The top-level span function creates a builder and runs the block on it, and the builder
 * itself is the resulting CharSequence.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

/** Styled text built piece by piece: plain pieces with [appendText], styled ones with [span]. */
class SpanBuilder : SpannableStringBuilder() {

    fun span(text: String, block: SpanStyle.() -> Unit) {
        // Taken before the append so that the range covers only the new piece: after "ab",
        // span("cd") styles offsets 2 to 4.
        val start = length
        append(text)
        // EXCLUSIVE_EXCLUSIVE keeps text appended later, right after the piece, from taking on its
        // style.
        SpanStyle().apply(block).spans.forEach { setSpan(it, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    /**
     * Returns this same mutable builder, so anything appended afterwards also changes the returned
     * text.
     */
    fun build(): CharSequence = this
}

class SpanStyle {
    /**
     * Filled by the block in call order; an empty block leaves the piece unstyled.
     */
    val spans = mutableListOf<Any>()

    fun foregroundColor(color: Int) {
        spans += ForegroundColorSpan(color)
    }

    fun onClick(action: () -> Unit) {
        spans += object : NoUnderlineSpan() {
            override fun onClick(widget: View) = action()
        }
    }
}

fun span(block: SpanBuilder.() -> Unit): SpanBuilder = SpanBuilder().apply(block)

fun SpanBuilder.appendText(text: String) {
    append(text)
}
