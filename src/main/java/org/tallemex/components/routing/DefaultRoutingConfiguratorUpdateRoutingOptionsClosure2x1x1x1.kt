package org.tallemex.components.routing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import org.tallemex.model.RoutingStop

/**
 * Searches for the given stop and checks afterwards that the scope is still active.
 */
internal class DefaultRoutingConfiguratorUpdateRoutingOptionsClosure2x1x1x1(
    private val configurator: DefaultRoutingConfigurator,
    private val stop: RoutingStop,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        configurator.searchForPoint(stop)
        scope.ensureActive()
    }
}
