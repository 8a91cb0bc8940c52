/*
 * Gives each RecyclerView grid item offsets based on its adapter position, so columns have equal
 * width and the gaps between items are spacing wide. With includeEdge, the outer edges and the
 * first row also get spacing; without it, only the inner gaps do.
 */
package com.torlabex.keyboard.keyboardService

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int, private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: columns get left/right of 30/10, 20/20 and
            // 10/30, so every item loses 40 and neighbouring items share 10+20=30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            if (position < spanCount) { // 顶部
                outRect.top = spacing
            }
            outRect.bottom = spacing // 底部
        } else {
            // With the same numbers and no edges, the columns get 0/20, 10/10 and 20/0, so every
            // item loses 20 and the gaps stay 30.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing // 顶部
            }
        }
    }
}
