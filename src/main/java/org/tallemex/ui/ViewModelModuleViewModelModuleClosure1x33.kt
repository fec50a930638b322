/*
 * Creates an AreaSelectorViewModel for Koin. It combines the Android application context with the
 * offline map pieces: a location cache, the downloaded-area repository, the download manager and
 * its conditions, the offline manager, settings and map styles.
 */
package org.tallemex.ui

import org.tallemex.components.location.LocationCache
import org.tallemex.components.offline.MapDownloadConditions
import org.tallemex.components.offline.MapDownloadManager
import org.tallemex.components.offline.OfflineManager
import org.tallemex.repository.map.MapStyleRepository
import org.tallemex.repository.offline.DownloadedAreaRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.offline_maps.activity.AreaSelectorViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x33 : (Scope, ParametersHolder) -> AreaSelectorViewModel {
    /**
     * androidContext() returns the Context registered when Koin was started and fails if none was
     * registered. The remaining seven dependencies are looked up by class.
     */
    override fun invoke(scope: Scope, args: ParametersHolder): AreaSelectorViewModel = AreaSelectorViewModel(
        applicationContext = scope.androidContext(),
        locationCache = scope.get(LocationCache::class),
        repo = scope.get(DownloadedAreaRepository::class),
        downloadManager = scope.get(MapDownloadManager::class),
        offlineManager = scope.get(OfflineManager::class),
        settings = scope.get(SettingsRepository::class),
        downloadConditions = scope.get(MapDownloadConditions::class),
        mapStyleRepository = scope.get(MapStyleRepository::class),
    )
}
