/*
 * Builds the RoutingConfigurator as a DefaultRoutingConfigurator from five collaborators resolved
 * out of the Koin scope, plus a fixed false as the last argument.
 */
package org.tallemex.components

import org.tallemex.components.routing.DefaultRoutingConfigurator
import org.tallemex.components.routing.RouteNamingStrategy
import org.tallemex.components.routing.RoutingComponent
import org.tallemex.components.routing.RoutingConfigurator
import org.tallemex.repository.routing.CustomRouteRepository
import org.tallemex.repository.search.SearchRepository
import org.tallemex.repository.settings.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x34 : Function2<Scope, ParametersHolder, RoutingConfigurator> {
    override fun invoke(scope: Scope, params: ParametersHolder): RoutingConfigurator {
        // Each scope.get resolves only when this runs, so RoutingComponent and RouteNamingStrategy
        // definitions, like those the neighbouring closures supply, must be registered or Koin
        // throws; params go unused.
        return DefaultRoutingConfigurator(
            scope.get<CustomRouteRepository>(),
            scope.get<RoutingComponent>(),
            scope.get<RouteNamingStrategy>(),
            scope.get<SettingsRepository>(),
            scope.get<SearchRepository>(),
            false
        )
    }

}
