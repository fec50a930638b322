/*
 * Builds the free-area repository over the app database and the FreeAreaCache, whose own
 * definition in this package creates it from the Android context.
 */
package org.tallemex.repository

import org.tallemex.repository.offline.DefaultFreeAreaRepository
import org.tallemex.repository.offline.FreeAreaCache
import org.tallemex.repository.offline.FreeAreaRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x25: Scope.(ParametersHolder) -> FreeAreaRepository = {
    DefaultFreeAreaRepository(
        get<AppDatabase>(),
        get<FreeAreaCache>()
    )
}
