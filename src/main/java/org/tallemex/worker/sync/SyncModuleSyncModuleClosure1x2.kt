/*
 * Builds the AreaSyncUtil handed out by a Koin definition by pulling five collaborators from the
 * resolving scope and passing them to DefaultAreaSyncUtil.
 */
package org.tallemex.worker.sync

import org.tallemex.api.WebService
import org.tallemex.components.offline.OfflineManager
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.offline.FreeAreaCache
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.worker.sync.areas.AreaSyncUtil
import org.tallemex.worker.sync.areas.DefaultAreaSyncUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncModuleSyncModuleClosure1x2 : Function2<Scope, ParametersHolder, AreaSyncUtil> {

    /**
     * Each call constructs a new DefaultAreaSyncUtil, and the gets run in argument order; if any
     * type has no definition in the scope, resolution throws before construction.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AreaSyncUtil = DefaultAreaSyncUtil(
        scope.get<WebService>(),
        scope.get<InternalSettingsRepository>(),
        scope.get<AppDatabase>(),
        scope.get<OfflineManager>(),
        scope.get<FreeAreaCache>()
    )
}
