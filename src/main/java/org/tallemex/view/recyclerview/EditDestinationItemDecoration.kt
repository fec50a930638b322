package org.tallemex.view.recyclerview

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The gap below each stop of the route editor's stop list; every row gets the same one, so the list can size itself
 * by [getDecorationHeight].
 */
class EditDestinationItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val decorationHeight = (GAP_DP * context.resources.displayMetrics.density).toInt()

    fun getDecorationHeight(): Int = decorationHeight

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, decorationHeight)
    }

    private companion object {
        const val GAP_DP = 4
    }
}
