/*
 * Builds an EditNavigationViewModel from one caller-supplied argument plus eight dependencies
 * taken from the Koin scope, so unlike the other factories it depends on what the requester passes
 * in.
 */
package org.tallemex.ui

import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.format.FormattingComponent
import org.tallemex.components.location.LocationLiveData
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.components.routing.RoutingConfigurator
import org.tallemex.repository.bikesharing.BikeSharingRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.navigation.EditNavigationFragmentArgs
import org.tallemex.ui.navigation.EditNavigationViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x26 : Function2<Scope, ParametersHolder, EditNavigationViewModel> {
    /**
     * The first injection parameter must be an EditNavigationFragmentArgs, so callers have to
     * supply it when requesting this view model or elementAt throws. The last argument is the
     * Android context, which is available only if Koin was started with androidContext.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = EditNavigationViewModel(
        params.elementAt<EditNavigationFragmentArgs>(0, EditNavigationFragmentArgs::class),
        scope.get<RoutingConfigurator>(null, null),
        scope.get<LocationLiveData>(null, null),
        scope.get<PremiumComponent>(null, null),
        scope.get<SettingsRepository>(null, null),
        scope.get<BikeSharingRepository>(null, null),
        scope.get<AnalyticsComponent>(null, null),
        scope.get<FormattingComponent>(null, null),
        scope.androidContext()
    )
}
