/*
 * Builds a CommunityEventDetailsViewModel by fetching its sole CommunityEventDetailsRepository
 * from the Koin scope with no qualifier or parameters; values in the parameters holder are never
 * read.
 */
package org.tallemex.ui

import org.tallemex.repository.events.timeline.eventdetails.CommunityEventDetailsRepository
import org.tallemex.ui.community.eventdetails.CommunityEventDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x24 : Function2<Scope, ParametersHolder, CommunityEventDetailsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = CommunityEventDetailsViewModel(
        scope.get<CommunityEventDetailsRepository>(null, null)
    )
}
