package org.tallemex.components

import org.tallemex.components.migration.legacy.DefaultLegacyMigrationComponent
import org.tallemex.components.migration.legacy.LegacyMigrationComponent
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.tracks.TrackRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x19 : Function2<Scope, ParametersHolder, LegacyMigrationComponent> {
    override fun invoke(scope: Scope, params: ParametersHolder): LegacyMigrationComponent {
        return DefaultLegacyMigrationComponent(
            scope.androidContext(),
            scope.get<InternalSettingsRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<TrackRepository>()
        )
    }
}
