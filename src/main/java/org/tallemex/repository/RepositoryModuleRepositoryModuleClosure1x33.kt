/*
 * Creates the search result item cache with no constructor dependencies and ignores the parameters
 * holder.
 */
package org.tallemex.repository

import org.tallemex.repository.search.SearchResultItemCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x33: Scope.(ParametersHolder) -> SearchResultItemCache = {
    SearchResultItemCache()
}
