/*
 * Starts, inside the given coroutine scope, one lookup per new routing stop that is neither the
 * current location nor already summarized, and hands the configurator and stop to a child closure.
 */
package org.tallemex.components.routing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.tallemex.model.routing.RoutingOptions
import timber.log.Timber

internal class DefaultRoutingConfiguratorUpdateRoutingOptionsClosure2x1(
    private val newRoutingOptions: RoutingOptions,
    private val configurator: DefaultRoutingConfigurator,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Returns as soon as the lookups are started; their Deferred results are not awaited here.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        Timber.d("Running search job!")
        for (stop in newRoutingOptions.stops) {
            if (
                !stop.isCurrentLocation &&
                stop.summary == null
            ) {
                // Each stop without a summary is looked up in its own child coroutine
                scope.async(block = DefaultRoutingConfiguratorUpdateRoutingOptionsClosure2x1x1x1(configurator, stop))
            }
        }
    }
}
