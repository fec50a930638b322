package org.tallemex.components

import org.tallemex.components.routing.DefaultRouteNamingStrategy
import org.tallemex.components.routing.RouteNamingStrategy
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x35 : Function2<Scope, ParametersHolder, RouteNamingStrategy> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RouteNamingStrategy {
        return DefaultRouteNamingStrategy(p1.androidContext())
    }

}
