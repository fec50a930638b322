/*
 * Builds a CommunityDownloadViewModel from two scope-resolved dependencies, the AppDatabase and a
 * TimelineSyncUtil, which are handed to the constructor in that order; the parameters holder is
 * ignored.
 */
package org.tallemex.ui

import org.tallemex.repository.AppDatabase
import org.tallemex.ui.community.download.CommunityDownloadViewModel
import org.tallemex.worker.sync.event.timeline.TimelineSyncUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x25 : Function2<Scope, ParametersHolder, CommunityDownloadViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = CommunityDownloadViewModel(
        scope.get<AppDatabase>(null, null),
        scope.get<TimelineSyncUtil>(null, null)
    )
}
