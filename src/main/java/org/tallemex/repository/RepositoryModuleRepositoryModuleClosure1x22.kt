/*
 * Builds the layers repository from three scope-resolved dependencies: the app database, the tour
 * repository and the web service. If any of them has no definition, resolving LayersRepository
 * throws.
 */
package org.tallemex.repository

import org.tallemex.api.WebService
import org.tallemex.repository.layers.DefaultLayersRepository
import org.tallemex.repository.layers.LayersRepository
import org.tallemex.repository.search.TourRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x22: Scope.(ParametersHolder) -> LayersRepository = {
    DefaultLayersRepository(
        get<AppDatabase>(),
        get<TourRepository>(),
        get<WebService>()
    )
}
