package org.tallemex.components.routing

import com.mapbox.mapboxsdk.geometry.LatLng
import kotlinx.coroutines.CoroutineScope
import org.tallemex.model.RoutingStop
import timber.log.Timber

/**
 * Replaces a stop in the routing options with an updated copy, found by searching its coordinates.
 * If the stop is not part of the routing options, they remain unchanged.
 *
 * @param stop RoutingStop to be replaced with its updated variant.
 */
internal class DefaultRoutingConfiguratorSearchForPointClosure2(
    private val stop: RoutingStop,
    private val configurator: DefaultRoutingConfigurator,
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        Timber.d("Searching for point $stop...")
        val searchResult = configurator.search.searchAddressByCoordinates(LatLng(stop.latitude, stop.longitude))
        if (searchResult == null) {
            return null
        }

        configurator.updateRoutingOptions {
            val stops: MutableList<RoutingStop> = it.stops.toMutableList()
            val indexOfLocation = stops.indexOf(stop)
            if (indexOfLocation < 0) {
                Timber.d("Returning opts unchanged.")
                return@updateRoutingOptions it
            }

            val up = stop.copy(
                name = configurator.getString(searchResult.title, searchResult.subtitle, stop.name),
                summary = configurator.getString(searchResult.subtitle, stop.summary),
            )
            stops.removeAt(indexOfLocation)
            stops.add(indexOfLocation, up)
            Timber.d("Updated the stop (${up})")
            return@updateRoutingOptions it.copy(stops = stops)
        }
        return Unit
    }
}
