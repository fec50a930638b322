/*
 * Maps a bike-sharing route onto adapter rows: start at 0, a pickup row at 1, the intermediate
 * stops, a return row, the final stop, then a placeholder that is always the last row. Every
 * position check is derived from adapterSize and these fixed offsets.
 */
package org.tallemex.adapter.navigation

import org.tallemex.model.RoutingStop

class BikeSharingEditDestinationAdapterStrategy : EditDestinationAdapterStrategy {

    override fun showAddAction(position: Int, stopCount: Int) = false

    override fun showSwap(position: Int, stopCount: Int) = false

    override fun showDeletion(position: Int, adapterSize: Int, stopCount: Int) =
        !isStartStop(position, stopCount) && !isFinalStop(position, adapterSize, stopCount) &&
            position !=
            getPlaceholderAdapterPosition(adapterSize, stopCount)

    override fun showPersistentPlaceholder(stopCount: Int) = true

    override fun getPlaceholderAdapterPosition(adapterSize: Int, stopCount: Int): Int? {
        return if (showPersistentPlaceholder(stopCount)) {
            // has persistent placeholder
            adapterSize - 1
        } else {
            null
        }
    }

    override fun getPickupAdapterPosition(): Int? = 1

    override fun getReturnAdapterPosition(adapterSize: Int, stopCount: Int): Int? =
        adapterSize - if (showPersistentPlaceholder(stopCount)) 3 else 2

    override fun isStartStop(position: Int, stopCount: Int) = position == 0

    override fun isFinalStop(position: Int, adapterSize: Int, stopCount: Int) =
        position == getReturnAdapterPosition(adapterSize, stopCount)!! + 1

    override fun showDragHandle(position: Int, adapterSize: Int, stopCount: Int) =
        stopCount >= 4 && !isStartStop(position, stopCount) &&
            !isFinalStop(position, adapterSize, stopCount) &&
            position != getPickupAdapterPosition() &&
            position != getReturnAdapterPosition(adapterSize, stopCount) &&
            position != getPlaceholderAdapterPosition(adapterSize, stopCount)

    override fun getStopForAdapterPosition(
        position: Int,
        stops: MutableList<RoutingStop>,
        adapterSize: Int
    ): RoutingStop? {
        // Pickup and return rows hold no stop, so nulls fill them: [S, X, F] becomes [S, null, X,
        // null, F]. The placeholder index lies past this list, so getOrNull yields null.
        val combinedList = stops.toMutableList<RoutingStop?>()
        combinedList.add(getPickupAdapterPosition()!!, null)
        combinedList.add(combinedList.size - 1, null)
        return combinedList.getOrNull(position)
    }

    override fun getItemCount(stopCount: Int) =
        if (showPersistentPlaceholder(stopCount)) stopCount + 3 else stopCount + 2

    /**
     * The first intermediate stop is at position 2, so it gets 'A' and position 3 gets 'B'.
     */
    override fun getIntermediateStopLabel(position: Int) = ('A' - 2 + position).toString()
}
