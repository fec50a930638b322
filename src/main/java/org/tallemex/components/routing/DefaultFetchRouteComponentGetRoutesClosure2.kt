/*
 * Builds one routing request from the stored stops and ride options, then asks the component for
 * routes, online first and offline second. The class is a suspend function of a coroutine scope,
 * so callers run it as a coroutine body, although the scope parameter itself is never used. The
 * component's two mode flags decide which sources are tried, and a failure in one source is logged
 * rather than thrown.
 */
package org.tallemex.components.routing

import com.mapbox.mapboxsdk.geometry.LatLng

import kotlinx.coroutines.CoroutineScope

import org.tallemex.api.model.routing.BikeStation
import org.tallemex.api.model.routing.RoutingPoint
import org.tallemex.api.model.routing.RoutingRequest
import org.tallemex.model.BikeSharingConfiguration
import org.tallemex.model.CalculatedRoute
import org.tallemex.model.RoutingStop

import timber.log.Timber

/**
 * All options are fixed at construction, so each invocation sends an identical request unless the
 * component's mode flags or fetchers change in between.
 */
internal class DefaultFetchRouteComponentGetRoutesClosure2(
    private val stops: List<RoutingStop>,
    private val avoidBumps: Boolean,
    private val bikeSharingConfiguration: BikeSharingConfiguration?,
    private val hasMotor: Boolean,
    private val useShortcuts: Boolean,
    private val avoidRails: Boolean,
    private val component: DefaultFetchRouteComponent,
) : suspend (CoroutineScope) -> List<CalculatedRoute> {

    override suspend fun invoke(scope: CoroutineScope): List<CalculatedRoute> {
        // Stops pass through LatLng and then RoutingPoint in their original order, so an empty
        // stop list yields an empty coordinate list.
        val stopsAsLatLngs = stops.map { stop -> LatLng(stop.latitude, stop.longitude) }
        val coordinates = stopsAsLatLngs.map { position ->
            RoutingPoint(position.latitude, position.longitude)
        }
        val surface = if (avoidBumps) "asphalt" else "all"
        // true when the route starts somewhere other than the current location
        val isCustomStart = stops.firstOrNull()
            ?.let { firstStop ->
                !firstStop.isCurrentLocation
            } ?: false

        // An empty stop list leaves isCustomStart false. A null configuration gives null
        // providers, empty station lists and false use flags, and a preferred station, when
        // present, becomes a one-element list.
        val request = RoutingRequest(
            coordinates = coordinates,
            preview = false,
            surface_profile = surface,
            with_motor = hasMotor,
            use_shortcuts = useShortcuts,
            avoid_tram_tracks = avoidRails,
            reroute_to_first_coordinates = isCustomStart,
            bike_sharing_providers = bikeSharingConfiguration?.providers,
            bike_sharing_hire_stations =
                bikeSharingConfiguration?.preferredPickup
                    ?.let { preferredPickup ->
                        listOf(
                            BikeStation(
                                preferredPickup.latitude,
                                preferredPickup.longitude,
                                preferredPickup.name,
                                preferredPickup.id
                            )
                        )
                    } ?: listOf(),
            bike_sharing_return_stations =
                bikeSharingConfiguration?.preferredReturn
                    ?.let { preferredReturn ->
                        listOf(
                            BikeStation(
                                preferredReturn.latitude,
                                preferredReturn.longitude,
                                preferredReturn.name,
                                preferredReturn.id
                            )
                        )
                    } ?: listOf(),
            use_bike_sharing_hire = bikeSharingConfiguration?.usePickupStation ?: false,
            use_bike_sharing_return = bikeSharingConfiguration?.useReturnStation ?: false
        )

        // If online routing throws or returns an empty list, control falls through to the offline
        // attempt.
        if (!component.useOfflineOnly()) {
            try {
                // get routes online
                val routes = component.getRoutesOnline(request)

                // check if online routes found
                if (routes.isNotEmpty()) {
                    return routes
                }
            } catch (e: Exception) {
                // The exception is swallowed here so that offline routing can still run.
                Timber.w(e, "Failed to get online route.")
            }
        }

        // fall back to offline routing unless online only
        if (!component.useOnlineOnly()) {
            // The offline result is returned as it is, even when empty, so a later empty result is
            // never replaced.
            try {
                // get routes offline
                return component.getRoutesOffline(request)
            } catch (e: Exception) {
                Timber.w(e, "Failed to get offline route.")
            }
        }

        // Reached when every permitted source has thrown, or when online returned nothing and
        // offline is disabled.
        return emptyList()
    }

}
