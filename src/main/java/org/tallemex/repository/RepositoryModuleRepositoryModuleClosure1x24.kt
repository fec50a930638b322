/*
 * Builds the tour repository from the web service and the app database; the layers repository
 * definition in this package in turn requests this TourRepository.
 */
package org.tallemex.repository

import org.tallemex.api.WebService
import org.tallemex.repository.search.DefaultTourRepository
import org.tallemex.repository.search.TourRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x24: Scope.(ParametersHolder) -> TourRepository = {
    DefaultTourRepository(
        get<WebService>(),
        get<AppDatabase>()
    )
}
