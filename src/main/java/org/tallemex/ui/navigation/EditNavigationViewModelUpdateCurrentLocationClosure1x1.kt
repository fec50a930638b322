/*
 * Applies a suspending transform to RoutingOptions that rewrites only the stops flagged as current
 * location, leaves the others untouched, and then attaches a bike sharing configuration fetched
 * for the rewritten options.
 */
package org.tallemex.ui.navigation

import android.location.Location
import org.tallemex.model.routing.RoutingOptions
import timber.log.Timber

/**
 * Moves every current-location stop to the given location and reloads the bike sharing data.
 */
internal class EditNavigationViewModelUpdateCurrentLocationClosure1x1(
    private val model: EditNavigationViewModel,
    private val location: Location,
) : suspend (RoutingOptions) -> RoutingOptions {
    override suspend fun invoke(options: RoutingOptions): RoutingOptions {
        val stops = options.stops
        // This count is only used in the debug log.
        val cloc = stops.count { it.isCurrentLocation }
        Timber.d("Updating route with the current location ($cloc stops)")
        val updatedStops = stops.map { stop ->
            if (stop.isCurrentLocation) {
                stop.copy(
                    latitude = location.latitude,
                    longitude = location.longitude,
                    isCurrentLocation = true,
                    isUpToDate = true
                )
            } else stop
        }
        // Copying keeps every other option field as it was and replaces only the stop list.
        val updatedOptions = options.copy(stops = updatedStops)
        // Fetching after the stops are rewritten lets the bike sharing data reflect the new
        // coordinates rather than the stale ones.
        val config = model.getBikeSharingData(updatedOptions)
        return updatedOptions.copy(bikeSharingConfiguration = config)
    }
}
