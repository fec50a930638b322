/*
 * Builds the bike-sharing configuration for the current route, or null when it cannot apply.
 * Providers are queried at the first and the last stop, and their union decides whether any
 * configuration is returned. Stations the user picked by hand on the view model become fixed
 * pickup and return stations. Manual clears on the view model and missing providers at an end turn
 * off that end's flag.
 */
package org.tallemex.ui.navigation

import kotlinx.coroutines.CoroutineScope

import org.tallemex.model.BikeSharingConfiguration
import org.tallemex.model.BikeSharingStation
import org.tallemex.model.routing.RoutingOptions

internal class EditNavigationViewModelGetBikeSharingDataClosure2(
    private val routingOptions: RoutingOptions?,
    private val viewModel: EditNavigationViewModel
) : suspend (CoroutineScope) -> BikeSharingConfiguration? {

    override suspend fun invoke(scope: CoroutineScope): BikeSharingConfiguration? {
        // An options argument passed in takes priority; without one, the configurator's
        // routingOptionsSync is read.
        val options = routingOptions ?: viewModel.configurator.routingOptionsSync
        // The first stop is the pickup point and the last is the return point, so fewer than two
        // stops yields null.
        return if (!viewModel.userTurnedOnBikeSharingInternal || options.stops.size < 2) {
            null
        } else {
            val stops = options.stops
            // mapNotNull skips entries without a provider name, and toSet removes duplicates.
            val pickupProviders: Set<String> =
                viewModel.bikeSharingRepository.getAvailableProviders(viewModel.getLatLng(stops.first())).mapNotNull { it.bikeSharingProvider}.toSet()
            val returnProviders: Set<String> =
                viewModel.bikeSharingRepository.getAvailableProviders(viewModel.getLatLng(stops.last())).mapNotNull { it.bikeSharingProvider}.toSet()
            // Example: pickup {A} and return {B} give {A, B}; if only the return end has
            // providers, the result is still built, but the pickup flag below becomes false.
            val allProviders: Set<String> = pickupProviders.union(returnProviders)
            if (allProviders.isEmpty()) {
                null
            } else {
                // Converts the hand-picked search result into a station; null when nothing was
                // picked.
                val pickupBSStation =
                    viewModel._manuallyPickedPickUpStation?.let {
                        BikeSharingStation(
                            it.coordinates!!.latitude,
                            it.coordinates!!.longitude,
                            it.title,
                            it.id,
                        )
                    }
                val returnBSStation =
                    viewModel._manuallyPickedReturnStation?.let {
                        BikeSharingStation(
                            it.coordinates!!.latitude,
                            it.coordinates!!.longitude,
                            it.title,
                            it.id,
                        )
                    }
                // Each end's flag is true only when that end was not manually cleared and has at
                // least one provider.
                BikeSharingConfiguration(
                    allProviders,
                    pickupBSStation,
                    returnBSStation,
                    !viewModel._manuallyClearedPickupStation && pickupProviders.isNotEmpty(),
                    !viewModel._manuallyClearedReturnStation && returnProviders.isNotEmpty(),
                )
            }
        }
    }
}
