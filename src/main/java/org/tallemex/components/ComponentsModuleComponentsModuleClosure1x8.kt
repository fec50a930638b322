/*
 * Constructs RoutingComponent itself, not an implementation behind it, from a Context and seven
 * services resolved from the Koin scope.
 */
package org.tallemex.components

import android.content.Context
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.location.LocationLiveData
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.components.routing.FetchRouteComponent
import org.tallemex.components.routing.RoutingComponent
import org.tallemex.components.tracking.TrackingComponent
import org.tallemex.repository.search.SearchRepository
import org.tallemex.repository.settings.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x8 : Function2<Scope, ParametersHolder, RoutingComponent> {
    override fun invoke(scope: Scope, params: ParametersHolder): RoutingComponent {
        // Resolving TrackingComponent here pulls in everything TrackingComponentProvider needs,
        // and the RoutingConfigurator closure in turn asks for this RoutingComponent, so changes
        // to these types ripple across those definitions; Koin reports a missing one only when
        // this runs.
        return RoutingComponent(
            scope.get<Context>(),
            scope.get<LocationLiveData>(),
            scope.get<TrackingComponent>(),
            scope.get<SearchRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<FetchRouteComponent>(),
            scope.get<PremiumComponent>(),
            scope.get<AnalyticsComponent>()
        )
    }

}
