/*
 * Builds the POI repository from the web service and the POI cache, both resolved from the same
 * Koin scope; the parameters holder goes unused.
 */
package org.tallemex.repository

import org.tallemex.api.WebService
import org.tallemex.repository.poi.DefaultPoiRepository
import org.tallemex.repository.poi.PoiCache
import org.tallemex.repository.poi.PoiRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x23: Scope.(ParametersHolder) -> PoiRepository = {
    DefaultPoiRepository(
        get<WebService>(),
        get<PoiCache>()
    )
}
