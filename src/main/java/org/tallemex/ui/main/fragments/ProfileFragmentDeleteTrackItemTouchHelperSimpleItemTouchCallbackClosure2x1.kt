/*
 * Drives swipe-to-delete for track list rows. A row swiped toward the start edge fades and reveals
 * a delete layout, and a deletion dialog then either marks the track deleted or restores the row.
 * Only the foreground layout is passed to the default UI util for moving, selecting and clearing,
 * so the delete layout behind it stays in place. getMovementFlags returns 0 for any holder that is
 * not a TrackViewHolder, which keeps those rows out of the swipe; the casts in the other callbacks
 * depend on that.
 */
package org.tallemex.ui.main.fragments

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import org.tallemex.adapter.TrackListAdapter
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.analytics.track
import org.tallemex.ui.dialog.TrackDeletionDialog
import kotlin.math.abs

class ProfileFragmentDeleteTrackItemTouchHelperSimpleItemTouchCallbackClosure2x1 internal constructor(
    private val fragment: ProfileFragment
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Dragging is not offered, so rows are never reordered.
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The position is read once here and reused by the cancel callback to rebind that same
        // row.
        val position =
            (viewHolder as TrackListAdapter.TrackViewHolder).bindingAdapterPosition
        val trackWithTags = fragment.trackListAdapter.getTrackWithTags(position)
        if (direction == ItemTouchHelper.START) {
            AnalyticsEvents.Profile.Rides.swipeTrackLeft().track(fragment.analytics)
            TrackDeletionDialog(
                fragment.requireContext(),
                {
                    fragment.analytics.trackEvent(AnalyticsEvents.Profile.Rides.deleteTrack())
                    // Marks the track deleted through the view model by its id; the adapter row
                    // itself is not removed here.
                    fragment.trackListViewModel.setTrackDeletedLocally(trackWithTags.track.id)
                },
                {
                    fragment.analytics.trackEvent(AnalyticsEvents.Profile.Rides.cancelTrackDeletion())
                    // Rebinding the row at the saved position brings the swiped item back instead
                    // of leaving it off-screen.
                    fragment.trackListAdapter.notifyItemChanged(position)
                }
            )
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (viewHolder != null) {
            val holder = viewHolder as TrackListAdapter.TrackViewHolder
            val foregroundView = holder.binding.foregroundLayout
            getDefaultUIUtil().onSelected(foregroundView)
        }
    }

    override fun onChildDrawOver(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder?,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        val holder = viewHolder as TrackListAdapter.TrackViewHolder
        val foregroundView = holder.binding.foregroundLayout
        getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val holder = viewHolder as TrackListAdapter.TrackViewHolder
        val foregroundView = holder.binding.foregroundLayout
        getDefaultUIUtil().clearView(foregroundView)
        // Alpha was lowered on the whole item view in onChildDraw, and views are recycled, so it
        // must be reset here.
        holder.itemView.alpha = 1f
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        if (viewHolder !is TrackListAdapter.TrackViewHolder){
            return 0
        }
        // ACTION_STATE_IDLE is 0, so this grants no drag directions and only a swipe toward the
        // start edge.
        return makeMovementFlags(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.START)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {

        val holder = viewHolder as TrackListAdapter.TrackViewHolder
        // A negative dX means the row is moving toward the start edge (left in a left-to-right
        // layout), so the delete layout shows only then.
        if (dX < 0) {
            holder.binding.deleteLayout.visibility = View.VISIBLE
        } else {
            holder.binding.deleteLayout.visibility = View.GONE
        }
        val foregroundView = holder.binding.foregroundLayout
        // fade the item out while it is being swiped
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls linearly with swipe distance: on a 1000 px wide list, a dX of -250 gives
            // 1 - 250/1000 = 0.75, and a full-width swipe reaches 0.
            val alpha = 1 - abs(dX) / recyclerView.width
            viewHolder.itemView.alpha = alpha
        }
        // Only the foreground layout is moved by dX, so the delete layout underneath stays fixed
        // and is uncovered as the row slides.
        getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive)
    }
}
