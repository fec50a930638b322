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
    override fun invoke(p1: Scope, p2: ParametersHolder): TrackingComponent {
        return DefaultTrackingComponent(
            p1.get<TrackingRepository>(),
            p1.androidContext(),
            p1.get<LocationLiveData>(),
            p1.get<LocationProviderLiveData>(),
            p1.get<WebService>(),
            p1.get<GpsRecorder>(),
            p1.get<SettingsRepository>(),
            p1.get<SmartTrackingLogger>(),
            p1.get<SmartTrackingComponent>(),
            p1.get<AnalyticsComponent>(),
            p1.get<PingRepository>()
        )
    }
}
