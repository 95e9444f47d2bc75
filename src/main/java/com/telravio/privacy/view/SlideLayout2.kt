/*
 * A vertical LinearLayout that opens and closes by showing or hiding every child after the first.
 * slide keeps the opened flag in step with the children and tells the listener. A click on the
 * layout itself goes to the listener as onClick.
 */
package com.telravio.privacy.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A bottom panel that is opened (whole) or closed (only its first child shown). */
class SlideLayout2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface OnSlideListener {
        fun onSlideUp()
        fun onSlideDown()
        fun onClick()
    }

    private var listener: OnSlideListener? = null
    /**
     * Starts as true, so isOpened reports open before the first open or close call, whatever the
     * children show.
     */
    private var opened = true

    init {
        orientation = VERTICAL
        setOnClickListener { listener?.onClick() }
    }

    fun setListener(listener: OnSlideListener) {
        this.listener = listener
    }

    fun isOpened(): Boolean = opened

    fun open() = slide(true)

    fun close() = slide(false)

    private fun slide(open: Boolean) {
        opened = open
        // The loop starts at index 1, so the first child always stays visible.
        for (i in 1 until childCount) getChildAt(i).visibility = if (open) VISIBLE else GONE
        if (open) listener?.onSlideUp() else listener?.onSlideDown()
    }
}
