package org.tallemex.view.recyclerview

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil
import kotlin.math.min

/**
 * A grid whose rows share the height of the list evenly: the rows of [fixedSize] items (at most
 * [maxItems]) fill the list from top to bottom.
 */
class EvenlyDistributedGridLayoutManager(
    context: Context,
    spanCount: Int,
    private val maxItems: Int,
) : GridLayoutManager(context, spanCount) {

    private var fixedSize = maxItems

    fun setFixedSize(size: Int) {
        fixedSize = size
        requestLayout()
    }

    private fun itemHeight(): Int {
        val rows = ceil(min(fixedSize, maxItems).coerceAtLeast(1) / spanCount.toFloat()).toInt().coerceAtLeast(1)
        return (height - paddingTop - paddingBottom) / rows
    }

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        val itemHeight = itemHeight()
        if (lp != null && itemHeight > 0) lp.height = itemHeight
        return super.checkLayoutParams(lp)
    }
}
