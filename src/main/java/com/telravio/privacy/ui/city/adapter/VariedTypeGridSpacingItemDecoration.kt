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

    private var consumedSpan: Int = 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The column comes from spans added up over earlier calls, not from this view's position.
        val column = consumedSpan % spanCount

        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns get left/right 30/10, 20/20 and 10/30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
        }

        // Only spans in the first row get a top gap.
        if (consumedSpan < spanCount) {
            outRect.top = spacing // top edge
        }

        outRect.bottom = spacing


        val position = parent.getChildAdapterPosition(view)
        consumedSpan += spanSizeLookup.getSpanSize(position)
    }
}
