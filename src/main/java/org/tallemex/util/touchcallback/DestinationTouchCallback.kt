/*
 * Lets the user reorder rows of a RecyclerView backed by EditDestinationAdapter by dragging them
 * up or down, with swiping turned off. The adapter's isDraggable check decides both which rows can
 * be picked up and which rows they may be dropped over. Each accepted move shifts the row in the
 * adapter and reports the old and new positions through itemsMoved. itemSelected reports when a
 * drag starts or ends.
 */
package org.tallemex.util.touchcallback

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import org.tallemex.adapter.navigation.EditDestinationAdapter

class DestinationTouchCallback(
    private val itemsMoved: (Int, Int) -> Unit,
    private val itemSelected: (Boolean) -> Unit
) : ItemTouchHelper.Callback() {

    private fun mayDrag(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Boolean {
        // With no adapter attached, no row can be dragged.
        val adapter = recyclerView.adapter as EditDestinationAdapter?
        return adapter != null && adapter.isDraggable(viewHolder)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (mayDrag(recyclerView, viewHolder)) {
            makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        } else {
            makeMovementFlags(0, 0)
        }
    }

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Checking the target as well keeps a dragged row from moving past rows that cannot be
        // dragged.
        if (!mayDrag(recyclerView, target)) {
            return false
        }

        val oldPosition = source.bindingAdapterPosition
        val newPosition = target.bindingAdapterPosition
        recyclerView.adapter?.notifyItemMoved(oldPosition, newPosition)
        itemsMoved.invoke(oldPosition, newPosition)
        recyclerView.invalidateItemDecorations()
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // swipe is not supported
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // ItemTouchHelper passes a null view holder when the selection ends, so this reports true
        // when a drag starts and false when it is released.
        itemSelected.invoke(viewHolder != null)
    }
}
