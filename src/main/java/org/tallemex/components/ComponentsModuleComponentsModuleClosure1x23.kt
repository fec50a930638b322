/*
 * Supplies the MigrationComponent as a DefaultMigrationComponent built from the Android context,
 * the migration list and internal settings.
 */
package org.tallemex.components

import org.tallemex.components.migration.DefaultMigrationComponent
import org.tallemex.components.migration.MigrationComponent
import org.tallemex.components.migration.v2.Migrations
import org.tallemex.repository.settings.InternalSettingsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x23 : Function2<Scope, ParametersHolder, MigrationComponent> {
    override fun invoke(scope: Scope, params: ParametersHolder): MigrationComponent {
        // The migration list is read straight from Migrations, not from the scope, so it needs no
        // Koin definition; androidContext() fails if Koin started without one.
        return DefaultMigrationComponent(
            scope.androidContext(),
            Migrations.migrations,
            scope.get<InternalSettingsRepository>()
        )
    }
}
