package org.tallemex.adapter.profile

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Spaces the archived event badges of a [spanCount]-column grid by [margin]; full-width rows (the year headers)
 * keep only the bottom margin.
 */
class ArchivedEventsItemDec(private val margin: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        if (params == null || params.isFullSpan) {
            outRect.set(0, 0, 0, margin)
            return
        }
        val column = params.spanIndex
        outRect.set(margin * column / spanCount, 0, margin - margin * (column + 1) / spanCount, margin)
    }
}
