// Stand-in for RecyclerView-FlexibleDivider (com.yqritc:recyclerview-flexibledivider), which no
// registry serves: a divider of the builder's size below each row, painted with its drawable.
package com.yqritc.recyclerviewflexibledivider

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalDividerItemDecoration private constructor(private val size: Int, private val drawable: Drawable?) :
    RecyclerView.ItemDecoration() {

    /**
     * Every row, the last included, gets the gap here; the library leaves out the last row's
     * divider unless showLastDivider is set.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, size)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = drawable ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            d.setBounds(child.left, child.bottom, child.right, child.bottom + size)
            d.draw(c)
        }
    }

    class Builder(context: Context) {
        private var size = 0
        private var drawable: Drawable? = null

        fun size(size: Int) = apply { this.size = size }

        fun drawable(drawable: Drawable) = apply { this.drawable = drawable }

        fun color(color: Int) = apply { this.drawable = android.graphics.drawable.ColorDrawable(color) }

        fun build() = HorizontalDividerItemDecoration(size, drawable)
    }
}
