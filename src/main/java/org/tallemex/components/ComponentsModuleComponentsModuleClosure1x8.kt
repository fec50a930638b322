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
    override fun invoke(p1: Scope, p2: ParametersHolder): RoutingComponent {
        return RoutingComponent(
            p1.get<Context>(),
            p1.get<LocationLiveData>(),
            p1.get<TrackingComponent>(),
            p1.get<SearchRepository>(),
            p1.get<SettingsRepository>(),
            p1.get<FetchRouteComponent>(),
            p1.get<PremiumComponent>(),
            p1.get<AnalyticsComponent>()
        )
    }

}
