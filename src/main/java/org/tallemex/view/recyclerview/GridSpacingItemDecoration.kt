package org.tallemex.view.recyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of [spacing] between the cells of a grid, none at its outer edges: tells where a position lies in the grid.
 */
class GridSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    fun isFirstColumn(position: Int, spanCount: Int): Boolean = position % spanCount == 0

    fun isLastColumn(position: Int, spanCount: Int): Boolean = position % spanCount == spanCount - 1

    fun isFirstRow(position: Int, spanCount: Int): Boolean = position < spanCount

    fun isLastRow(position: Int, spanCount: Int, rowCount: Int): Boolean = position / spanCount == rowCount - 1
}
