/*
 * Koin definition function that creates a DefaultSearchRepository over the WebService and the
 * SearchResultItemCache, both resolved from the calling scope.
 */
package org.tallemex.repository

import org.tallemex.api.WebService
import org.tallemex.repository.search.DefaultSearchRepository
import org.tallemex.repository.search.SearchRepository
import org.tallemex.repository.search.SearchResultItemCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [SearchRepository]
 */
internal object RepositoryModuleRepositoryModuleClosure1x6 : (Scope, ParametersHolder) -> SearchRepository {
    /**
     * The cache comes from the container rather than being created here, so its lifetime follows
     * its own binding.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SearchRepository =
        DefaultSearchRepository(scope.get<WebService>(), scope.get<SearchResultItemCache>())
}
