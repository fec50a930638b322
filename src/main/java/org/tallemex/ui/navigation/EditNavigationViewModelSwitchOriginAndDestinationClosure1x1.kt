package org.tallemex.ui.navigation

import org.tallemex.model.routing.RoutingOptions

/**
 * Reverses the order of the stops, swapping origin and destination.
 */
internal class EditNavigationViewModelSwitchOriginAndDestinationClosure1x1 :
    suspend (RoutingOptions) -> RoutingOptions {
    override suspend fun invoke(options: RoutingOptions): RoutingOptions {
        val stops = options.stops.toMutableList().also {
            it.reverse()
        }
        return options.copy(stops = stops)
    }
}
