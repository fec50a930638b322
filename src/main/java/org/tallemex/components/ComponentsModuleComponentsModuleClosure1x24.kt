/*
 * Creates MapDownloadConditions from the Android context plus network monitoring, settings and
 * formatting, all resolved from the Koin scope on each invocation.
 */
package org.tallemex.components

import org.tallemex.components.format.FormattingComponent
import org.tallemex.components.offline.MapDownloadConditions
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.util.NetworkConnectionMonitor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x24 :
    Function2<Scope, ParametersHolder, MapDownloadConditions> {
    override fun invoke(scope: Scope, params: ParametersHolder): MapDownloadConditions {
        // The constructor takes these four values in this exact order, so reordering the lookups
        // would pass the wrong argument to each parameter.
        return MapDownloadConditions(
            scope.androidContext(),
            scope.get<NetworkConnectionMonitor>(),
            scope.get<SettingsRepository>(),
            scope.get<FormattingComponent>(),
        )
    }
}
