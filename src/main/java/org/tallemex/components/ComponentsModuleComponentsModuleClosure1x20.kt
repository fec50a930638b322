package org.tallemex.components

import kotlinx.coroutines.Dispatchers
import org.tallemex.components.notifications.NotificationComponent
import org.tallemex.components.offline.DefaultMapDownloadManager
import org.tallemex.components.offline.MapDownloadManager
import org.tallemex.components.offline.OfflineManager
import org.tallemex.repository.offline.DownloadedAreaRepository
import org.tallemex.repository.settings.SettingsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x20 : Function2<Scope, ParametersHolder, MapDownloadManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): MapDownloadManager {
        return DefaultMapDownloadManager(
            scope.androidContext(),
            scope.get<NotificationComponent>(),
            scope.get<OfflineManager>(),
            scope.get<DownloadedAreaRepository>(),
            scope.get<SettingsRepository>(),
            Dispatchers.Default
        )
    }
}
