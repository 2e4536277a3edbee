/*
 * Spaces grid cells so that every column loses the same total width.
 */
package com.example.dangerouscargodriver.base.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距：列间距 spacing，行间距 rowSpacing，上下边距 edge
 */
class BaseSpacesItemDecorationThree(
    private val span: Int,
    private val spacing: Int,
    private val rowSpacing: Int,
    private val edge: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % span
        // Example with span 3 and spacing 30: the columns get left/right offsets of 0/20, 10/10
        // and 20/0. Each column loses 20, and every gap is 30.
        outRect.left = column * spacing / span
        outRect.right = spacing - (column + 1) * spacing / span
        // Only the first row, meaning positions below span, gets edge on top.
        outRect.top = if (position < span) edge else rowSpacing
        outRect.bottom = edge
    }
}
