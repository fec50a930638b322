/*
 * Adds one stop to a routing options copy, replacing the stop marked on the view model if it is
 * still present and otherwise appending it. It then starts or stops location updates from the
 * current-location stops and clears the marked replacement.
 */
package org.tallemex.ui.navigation

import org.tallemex.model.RoutingStop
import org.tallemex.model.routing.RoutingOptions

import timber.log.Timber

internal class EditNavigationViewModelAddStopClosure1x1(
    private val addStartIfNecessary: Boolean,
    private val viewModel: EditNavigationViewModel,
    private val routingStop: RoutingStop
) : suspend (RoutingOptions) -> RoutingOptions {

    override suspend fun invoke(routingOptions: RoutingOptions): RoutingOptions {

        val newStops =
            routingOptions.stops.toMutableList().apply {
                // An empty list first gets the current location, so [] becomes [current location,
                // routingStop].
                if (isEmpty() && addStartIfNecessary) {
                    add(viewModel.getCurrentLocationStop())
                    viewModel.initialDestination = routingStop
                }
                var replacedStop = false
                viewModel.stopMarkedForReplacement?.let {
                    // If the marked stop is no longer in the list, idx is -1 and the stop is
                    // appended instead.
                    val idx = indexOf(it)
                    if (idx >= 0) {
                        removeAt(idx)
                        add(idx, routingStop)
                        replacedStop = true
                    }
                }
                if (!replacedStop) {
                    add(routingStop)
                }
            }

        if (newStops.any { it.isCurrentLocation && !it.isUpToDate }) {
            Timber.d("Starting location updates")
            viewModel.startLocationUpdates()
        }

        if (newStops.none { it.isCurrentLocation }) {
            Timber.d("Stopping location updates")
            viewModel.stopLocationUpdates()
        }

        viewModel.cancelReplacement()

        val optionsWithNewStops = routingOptions.copy(stops = newStops)
        // Bike sharing data is computed from options that already hold the new stops.
        return optionsWithNewStops.copy(bikeSharingConfiguration = viewModel.getBikeSharingData(optionsWithNewStops))
    }
}
