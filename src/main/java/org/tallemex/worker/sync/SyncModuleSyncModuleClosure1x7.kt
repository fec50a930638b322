/*
 * Resolves the collaborators for EventSyncUtil and builds a DefaultEventSyncUtil whenever Koin
 * asks this definition for an instance.
 */
package org.tallemex.worker.sync

import org.tallemex.api.WebService
import org.tallemex.converter.api.ActiveEventConverter
import org.tallemex.converter.api.ArchivedEventConverter
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.worker.sync.event.DefaultEventSyncUtil
import org.tallemex.worker.sync.event.EventSyncUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncModuleSyncModuleClosure1x7 : Function2<Scope, ParametersHolder, EventSyncUtil> {

    /**
     * The active and archived event converters are looked up separately and passed in that order,
     * third and fourth; swapping the two gets would hand each converter to the other's slot.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): EventSyncUtil = DefaultEventSyncUtil(
        scope.get<WebService>(),
        scope.get<AppDatabase>(),
        scope.get<ActiveEventConverter>(),
        scope.get<ArchivedEventConverter>(),
        scope.get<InternalSettingsRepository>()
    )
}
