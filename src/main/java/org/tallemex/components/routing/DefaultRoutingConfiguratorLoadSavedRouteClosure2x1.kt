/*
 * Loads a saved custom route into the configurator as a suspend block. It clears the deletion
 * flag, records the route, publishes a result built only from its stored route, sets the options,
 * then checks for missing profiles.
 */
package org.tallemex.components.routing

import kotlinx.coroutines.CoroutineScope

import org.tallemex.model.CalculatedRoutes
import org.tallemex.model.routing.CustomRoute

internal class DefaultRoutingConfiguratorLoadSavedRouteClosure2x1(
    private val configurator: DefaultRoutingConfigurator,
    private val route: CustomRoute
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        configurator._isLastActionDeletion.setData(false)
        configurator._savedRouteInfo.setData(route)

        val options = route.options
        // A null stored route throws here, after the deletion flag and the saved route info have
        // already been updated.
        val routes = CalculatedRoutes(listOf(route.route!!))

        configurator._calculationResult.setData(DefaultRoutingConfigurator.CalculationResult(options, routes))
        configurator._options.setData(route.options)

        configurator.getMissingProfiles(route)
    }
}
