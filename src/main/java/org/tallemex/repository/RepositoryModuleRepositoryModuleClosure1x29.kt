/*
 * Creates the FreeAreaCache from the Android context; the free-area repository definition in this
 * package resolves this cache.
 */
package org.tallemex.repository

import org.tallemex.repository.offline.FreeAreaCache
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x29: Scope.(ParametersHolder) -> FreeAreaCache = {
    FreeAreaCache(
        androidContext()
    )
}
