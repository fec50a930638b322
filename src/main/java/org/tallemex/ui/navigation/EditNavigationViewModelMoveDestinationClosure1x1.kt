/*
 * Moves one routing stop to a new position in a copy of the options, as a suspend function from
 * the old options to the new ones.
 */
package org.tallemex.ui.navigation

import org.tallemex.model.routing.RoutingOptions
import timber.log.Timber

internal class EditNavigationViewModelMoveDestinationClosure1x1(
    private val fromIndex: Int,
    private val toIndex: Int,
): suspend (RoutingOptions) -> RoutingOptions {
    override suspend fun invoke(old: RoutingOptions): RoutingOptions {
        val stops = old.stops.toMutableList()
        val maxIndex = stops.size -1
        // Both indices must lie in 0..size-1, so an empty stop list (maxIndex -1) refuses every
        // move and the old options come back unchanged.
        if(fromIndex <= maxIndex && toIndex <= maxIndex && fromIndex >= 0 && toIndex >= 0) {
            val moved = stops.removeAt(fromIndex)
            // toIndex applies to the list after removal: moving 0 to 2 in [A,B,C] gives [B,C,A].
            stops.add(toIndex, moved)
            return old.copy(stops = stops)
        } else {
            Timber.w("Could not move destination from " + fromIndex + " to " + toIndex + ". Max index is " + maxIndex)
        }
        return old
    }
}
