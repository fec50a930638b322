/*
 * Supplies the TrackingComponent as a DefaultTrackingComponent, gathering the tracking, settings
 * and ping repositories, LocationLiveData and LocationProviderLiveData, the WebService, the
 * GpsRecorder, SmartTrackingComponent with its logger, and analytics from the Koin scope. Because
 * the RoutingComponent definition asks for a TrackingComponent, this definition is resolved
 * whenever one is built.
 */
package org.tallemex.components

import org.tallemex.api.WebService
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.location.LocationLiveData
import org.tallemex.components.location.LocationProviderLiveData
import org.tallemex.components.smarttracking.SmartTrackingComponent
import org.tallemex.components.smarttracking.SmartTrackingLogger
import org.tallemex.components.tracking.DefaultTrackingComponent
import org.tallemex.components.tracking.TrackingComponent
import org.tallemex.gpsanalysis.GpsRecorder
import org.tallemex.repository.ping.PingRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.tracking.TrackingRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TrackingComponentProvider : Function2<Scope, ParametersHolder, TrackingComponent> {
    override fun invoke(scope: Scope, params: ParametersHolder): TrackingComponent {
        // Arguments are positional, so keep the order the DefaultTrackingComponent constructor
        // expects; the two live-data parameters sit next to each other, third and fourth.
        return DefaultTrackingComponent(
            scope.get<TrackingRepository>(),
            scope.androidContext(),
            scope.get<LocationLiveData>(),
            scope.get<LocationProviderLiveData>(),
            scope.get<WebService>(),
            scope.get<GpsRecorder>(),
            scope.get<SettingsRepository>(),
            scope.get<SmartTrackingLogger>(),
            scope.get<SmartTrackingComponent>(),
            scope.get<AnalyticsComponent>(),
            scope.get<PingRepository>()
        )
    }
}
