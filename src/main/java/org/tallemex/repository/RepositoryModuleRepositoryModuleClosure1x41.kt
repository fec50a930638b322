/*
 * Koin definition function that assembles a DefaultCustomRouteRepository from four scope-resolved
 * dependencies: the AppDatabase, the Android context, the WebService and a RouteNamingStrategy.
 */
package org.tallemex.repository

import org.tallemex.api.WebService
import org.tallemex.components.routing.RouteNamingStrategy
import org.tallemex.repository.routing.CustomRouteRepository
import org.tallemex.repository.routing.DefaultCustomRouteRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [CustomRouteRepository]
 */
internal object RepositoryModuleRepositoryModuleClosure1x41 : (Scope, ParametersHolder) -> CustomRouteRepository {
    /**
     * The arguments are positional, so their order must match the DefaultCustomRouteRepository
     * constructor, and any unbound dependency makes resolution throw.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CustomRouteRepository =
        DefaultCustomRouteRepository(
            scope.get<AppDatabase>(),
            scope.androidContext(),
            scope.get<WebService>(),
            scope.get<RouteNamingStrategy>()
        )
}
