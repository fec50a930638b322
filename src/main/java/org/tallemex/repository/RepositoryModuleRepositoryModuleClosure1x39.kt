/*
 * Koin definition function for MapStyleRepository that builds a DefaultMapStyleRepository from the
 * AppDatabase and the PremiumComponent resolved in the calling scope.
 */
package org.tallemex.repository

import org.tallemex.components.premium.PremiumComponent
import org.tallemex.repository.map.DefaultMapStyleRepository
import org.tallemex.repository.map.MapStyleRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x39 : (Scope, ParametersHolder) -> MapStyleRepository {
    /**
     * Injection parameters are ignored, and both dependencies come from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MapStyleRepository =
        DefaultMapStyleRepository(scope.get<AppDatabase>(), scope.get<PremiumComponent>())
}
