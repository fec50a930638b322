/*
 * Supplies the RouteNamingStrategy as a DefaultRouteNamingStrategy built only from the Context
 * given to Koin at startup; androidContext() throws if none was given.
 */
package org.tallemex.components

import org.tallemex.components.routing.DefaultRouteNamingStrategy
import org.tallemex.components.routing.RouteNamingStrategy
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x35 : Function2<Scope, ParametersHolder, RouteNamingStrategy> {
    override fun invoke(scope: Scope, params: ParametersHolder): RouteNamingStrategy {
        return DefaultRouteNamingStrategy(scope.androidContext())
    }

}
