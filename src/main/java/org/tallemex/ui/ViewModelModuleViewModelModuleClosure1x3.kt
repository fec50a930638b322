/*
 * Creates a NavigationMapViewModel for Koin by resolving seven dependencies from the scope by
 * class and passing them as named arguments. Caller parameters are unused, so each dependency must
 * already have a definition reachable from the scope, or Koin's lookup throws when the view model
 * is requested.
 */
package org.tallemex.ui

import org.tallemex.components.format.FormattingComponent
import org.tallemex.components.location.bearing.BearingLiveData
import org.tallemex.components.routing.RoutingComponent
import org.tallemex.components.tracking.TrackingComponent
import org.tallemex.repository.branding.BrandingRepository
import org.tallemex.repository.offline.FreeAreaRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.main.tracking.NavigationMapViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x3 : (Scope, ParametersHolder) -> NavigationMapViewModel {
    /**
     * The settings argument receives the SettingsRepository. Named arguments keep this mapping
     * correct whatever order the constructor declares its parameters in.
     */
    override fun invoke(scope: Scope, args: ParametersHolder): NavigationMapViewModel = NavigationMapViewModel(
        trackingComponent = scope.get(TrackingComponent::class),
        bearingLiveData = scope.get(BearingLiveData::class),
        formattingComponent = scope.get(FormattingComponent::class),
        routingComponent = scope.get(RoutingComponent::class),
        freeAreaRepository = scope.get(FreeAreaRepository::class),
        brandingRepository = scope.get(BrandingRepository::class),
        settings = scope.get(SettingsRepository::class),
    )
}
