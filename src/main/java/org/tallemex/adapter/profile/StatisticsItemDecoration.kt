/*
 * Sets the spacing between statistic cells laid out by a three-column GridLayoutManager, using the
 * gapSpace dimension.
 */
package org.tallemex.adapter.profile

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.tallemex.R

class StatisticsItemDecoration(val context: Context) : RecyclerView.ItemDecoration() {
    private val spacing = context.resources.getDimension(R.dimen.gapSpace).toInt()
    private val spanCount = 3

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Throws if the view isn't laid out by a GridLayoutManager, and the adapter must be
        // attached, or the !! below throws.
        val params = view.layoutParams as GridLayoutManager.LayoutParams
        val column = params.spanIndex
        val position = params.viewLayoutPosition
        val itemCount = parent.adapter?.itemCount!!

        val isStart = column == 0
        val isEnd = column == spanCount - 1
        val isFilled = column < spanCount
        val isLast = position == itemCount

        // With 16 px spacing, column 0 gets 0 left and 8 right, column 1 gets 8 on each side, and
        // column 2 gets 8 left and 0 right, so neighbouring cells sit 16 apart.
        val spacingLeft = if (isStart) 0 else spacing / 2
        val spacingTop = if (isFilled) spacing else spacing / 2
        val spacingRight = if (isEnd) 0 else spacing / 2
        val spacingBottom = if (isLast) spacing else 0

        outRect.set(spacingLeft, spacingTop, spacingRight, spacingBottom)
    }
}
