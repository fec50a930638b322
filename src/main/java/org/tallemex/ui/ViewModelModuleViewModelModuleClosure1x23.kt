/*
 * Builds a CommunityViewModel from six collaborators resolved out of the Koin scope and passed to
 * the constructor by position; the parameters holder is unused.
 */
package org.tallemex.ui

import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.components.location.LocationLiveData
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.repository.events.timeline.TimelineEventsRepository
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.community.CommunityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x23 : Function2<Scope, ParametersHolder, CommunityViewModel> {
    /**
     * LocationLiveData is fetched with the named("coarse") qualifier, so it binds to the
     * definition registered under that name rather than the unqualified one; changing the string
     * selects a different definition, or none at all.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = CommunityViewModel(
        scope.get<TimelineEventsRepository>(null, null),
        scope.get<LocationLiveData>(named("coarse"), null),
        scope.get<InternalSettingsRepository>(null, null),
        scope.get<SettingsRepository>(null, null),
        scope.get<FeatureFlagComponent>(null, null),
        scope.get<PremiumComponent>(null, null)
    )
}
