package org.tallemex.adapter.navigation

import org.tallemex.model.RoutingStop

interface EditDestinationAdapterStrategy {
    /**
     * Indicates whether a placeholder item for adding stops should always be visible.
     */
    fun showPersistentPlaceholder(stopCount: Int): Boolean

    /**
     * Shows the swap action.
     */
    fun showSwap(position: Int, stopCount: Int): Boolean

    fun getPickupAdapterPosition(): Int?

    fun getReturnAdapterPosition(adapterSize: Int, stopCount: Int): Int?

    fun getPlaceholderAdapterPosition(adapterSize: Int, stopCount: Int): Int?

    /**
     * Shows the "add" action.
     */
    fun showAddAction(position: Int, stopCount: Int): Boolean

    /**
     * Shows the drag handle.
     */
    fun showDragHandle(position: Int, adapterSize: Int, stopCount: Int): Boolean

    /**
     * Indicates whether the item in the given position is the first stop.
     */
    fun isStartStop(position: Int, stopCount: Int): Boolean

    /**
     * Indicates whether the item in the given position is the last stop.
     */
    fun isFinalStop(position: Int, adapterSize: Int, stopCount: Int): Boolean

    /**
     * Returns the label for intermediate stops.
     */
    fun getIntermediateStopLabel(position: Int): String

    /**
     * Shows the deletion icon for the given position.
     */
    fun showDeletion(position: Int, adapterSize: Int, stopCount: Int): Boolean

    /**
     * Returns the stop that is bound to the given adapter position.
     */
    fun getStopForAdapterPosition(position: Int, stops: MutableList<RoutingStop>, adapterSize: Int): RoutingStop?

    /**
     * Returns the number of items that should be displayed.
     */
    fun getItemCount(stopCount: Int): Int
}
