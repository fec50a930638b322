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
    override fun invoke(p1: Scope, p2: ParametersHolder): RoutingConfigurator {
        return DefaultRoutingConfigurator(
            p1.get<CustomRouteRepository>(),
            p1.get<RoutingComponent>(),
            p1.get<RouteNamingStrategy>(),
            p1.get<SettingsRepository>(),
            p1.get<SearchRepository>(),
            false
        )
    }

}
