/*
 * Computes item offsets for a grid whose items may span different widths, taking each item's
 * column from the span lookup rather than from position modulo spanCount. Horizontal spacing is
 * split so that the gaps between columns stay equal, top spacing goes only to the first row group,
 * and every item gets bottom spacing.
 */
package com.telravio.privacy.ui.city.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class VariedTypeGridSpacingItemDecoration(
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup,
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The column and row come from this view's position, so every layout pass gives the same offsets.
        val position = parent.getChildAdapterPosition(view)
        val column = spanSizeLookup.getSpanIndex(position, spanCount)

        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right of 30/10, 20/20
            // and 10/30, so each inner gap is 10+20=30, as are the outer edges.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
        } else {
            // With the same numbers, the offsets are 0/20, 10/10 and 20/0, so the outer edges get
            // nothing and each inner gap is still 30.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
        }

        if (spanSizeLookup.getSpanGroupIndex(position, spanCount) == 0) {
            outRect.top = spacing // top edge
        }

        // Bottom spacing on every item separates rows, so only the first group needs its own top.
        outRect.bottom = spacing

    }
}
