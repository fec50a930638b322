/*
 * Builds the downloaded-area repository from the Android context, the app database and the premium
 * component. androidContext() needs a context registered when Koin starts, otherwise resolution
 * throws.
 */
package org.tallemex.repository

import org.tallemex.components.premium.PremiumComponent
import org.tallemex.repository.offline.DefaultDownloadedAreaRepository
import org.tallemex.repository.offline.DownloadedAreaRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x26: Scope.(ParametersHolder) -> DownloadedAreaRepository = {
    DefaultDownloadedAreaRepository(
        androidContext(),
        get<AppDatabase>(),
        get<PremiumComponent>()
    )
}
