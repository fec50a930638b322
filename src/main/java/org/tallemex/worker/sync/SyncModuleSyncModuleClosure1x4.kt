/*
 * Creates the CustomRouteSyncUtil binding from the database, web service and internal settings
 * found in the Koin scope.
 */
package org.tallemex.worker.sync

import org.tallemex.api.WebService
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.worker.sync.routes.CustomRouteSyncUtil
import org.tallemex.worker.sync.routes.DefaultCustomRouteSyncUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncModuleSyncModuleClosure1x4 : Function2<Scope, ParametersHolder, CustomRouteSyncUtil> {

    /**
     * The database is resolved first to match the parameter order of DefaultCustomRouteSyncUtil; a
     * new instance is built every time Koin invokes this.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CustomRouteSyncUtil = DefaultCustomRouteSyncUtil(
        scope.get<AppDatabase>(),
        scope.get<WebService>(),
        scope.get<InternalSettingsRepository>()
    )
}
