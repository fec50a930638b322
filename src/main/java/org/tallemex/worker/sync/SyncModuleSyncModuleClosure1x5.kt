/*
 * Wires CommunityEventDetailsUtil for Koin, combining network access, local storage, a converter
 * for event detail payloads and internal settings into a DefaultCommunityEventDetailsUtil.
 */
package org.tallemex.worker.sync

import org.tallemex.api.WebService
import org.tallemex.converter.api.CommunityEventDetailsConverter
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.worker.sync.event.timeline.eventdetails.CommunityEventDetailsUtil
import org.tallemex.worker.sync.event.timeline.eventdetails.DefaultCommunityEventDetailsUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncModuleSyncModuleClosure1x5 : Function2<Scope, ParametersHolder, CommunityEventDetailsUtil> {

    /**
     * Four dependencies are fetched from the scope in constructor order, and an unregistered
     * CommunityEventDetailsConverter makes this binding fail to resolve.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CommunityEventDetailsUtil = DefaultCommunityEventDetailsUtil(
        scope.get<WebService>(),
        scope.get<AppDatabase>(),
        scope.get<CommunityEventDetailsConverter>(),
        scope.get<InternalSettingsRepository>()
    )
}
