/*
 * Koin definition lambda that builds the search history repository around the app database
 * resolved from the calling scope.
 */
package org.tallemex.repository

import org.tallemex.repository.search.DefaultSearchHistoryRepository
import org.tallemex.repository.search.SearchHistoryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x21: Scope.(ParametersHolder) -> SearchHistoryRepository = {
    DefaultSearchHistoryRepository(
        get<AppDatabase>()
    )
}
