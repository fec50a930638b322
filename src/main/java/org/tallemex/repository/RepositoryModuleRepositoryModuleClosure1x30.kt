/*
 * Builds the free-area dialog repository from four scope-resolved dependencies: the location live
 * data, the downloaded-area and free-area repositories, and the settings repository. Each get call
 * goes through that type's own definition, so those repositories must be resolvable before this
 * constructor runs.
 */
package org.tallemex.repository

import org.tallemex.components.location.LocationLiveData
import org.tallemex.repository.offline.DefaultFreeAreaDialogRepository
import org.tallemex.repository.offline.DownloadedAreaRepository
import org.tallemex.repository.offline.FreeAreaDialogRepository
import org.tallemex.repository.offline.FreeAreaRepository
import org.tallemex.repository.settings.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x30: Scope.(ParametersHolder) -> FreeAreaDialogRepository = {
    DefaultFreeAreaDialogRepository(
        get<LocationLiveData>(),
        get<DownloadedAreaRepository>(),
        get<SettingsRepository>(),
        get<FreeAreaRepository>()
    )
}
