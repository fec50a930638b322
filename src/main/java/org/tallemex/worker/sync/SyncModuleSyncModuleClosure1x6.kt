/*
 * Produces the TimelineSyncUtil binding by resolving the web service, database, timeline converter
 * and both settings repositories from the Koin scope.
 */
package org.tallemex.worker.sync

import org.tallemex.api.WebService
import org.tallemex.converter.api.TimelineEventWithChildrenConverter
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.worker.sync.event.timeline.DefaultTimelineSyncUtil
import org.tallemex.worker.sync.event.timeline.TimelineSyncUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncModuleSyncModuleClosure1x6 : Function2<Scope, ParametersHolder, TimelineSyncUtil> {

    /**
     * InternalSettingsRepository and SettingsRepository are requested as separate types, so each
     * needs its own definition in the module. They are passed in that order to
     * DefaultTimelineSyncUtil.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TimelineSyncUtil = DefaultTimelineSyncUtil(
        scope.get<WebService>(),
        scope.get<AppDatabase>(),
        scope.get<TimelineEventWithChildrenConverter>(),
        scope.get<InternalSettingsRepository>(),
        scope.get<SettingsRepository>()
    )
}
