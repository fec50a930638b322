/*
 * Creates the POI cache with no dependencies; the POI repository definition consumes it.
 */
package org.tallemex.repository

import org.tallemex.repository.poi.PoiCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x32: Scope.(ParametersHolder) -> PoiCache = {
    PoiCache()
}
