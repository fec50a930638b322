/*
 * Returns routing options with one given stop removed, built on a fresh mutable copy of the stop
 * list.
 */
package org.tallemex.ui.navigation

import org.tallemex.model.RoutingStop
import org.tallemex.model.routing.RoutingOptions

internal class EditNavigationViewModelDeleteStopClosure1x1(
    private val routingStop: RoutingStop
) : suspend (RoutingOptions) -> RoutingOptions {

    override suspend fun invoke(routingOptions: RoutingOptions): RoutingOptions {
        val newStops =
            routingOptions.stops.toMutableList().apply {
                // remove drops only the first element equal to routingStop; if none matches, the
                // new options carry the same stops.
                remove(routingStop)
            }
        return routingOptions.copy(stops = newStops)
    }
}
