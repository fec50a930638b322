package org.tallemex.util.touchcallback

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets the user reorder the statistics tiles by dragging them in any direction; [itemsMoved] gets the old
 * and the new position of each move.
 */
class StatisticsTouchCallback(
    private val itemsMoved: (Int, Int) -> Unit
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
            0
        )
    }

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val oldPosition = source.bindingAdapterPosition
        val newPosition = target.bindingAdapterPosition
        recyclerView.adapter?.notifyItemMoved(oldPosition, newPosition)
        itemsMoved.invoke(oldPosition, newPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // swipe is not supported
    }
}
