/*
 * Supplies the AutoStopComponent as a DefaultAutoStopComponent that links settings, live tracking,
 * stored tracks, routing and the smart tracking logger, needing no Android context.
 */
package org.tallemex.components

import org.tallemex.components.routing.RoutingComponent
import org.tallemex.components.smarttracking.AutoStopComponent
import org.tallemex.components.smarttracking.DefaultAutoStopComponent
import org.tallemex.components.smarttracking.SmartTrackingLogger
import org.tallemex.components.tracking.TrackingComponent
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.tracking.TrackingRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x27 :
    Function2<Scope, ParametersHolder, AutoStopComponent> {
    override fun invoke(scope: Scope, params: ParametersHolder): AutoStopComponent {
        // The five dependencies are resolved in constructor order; the logger type matches the one
        // SmartTrackingComponent receives, so both see what the scope provides for
        // SmartTrackingLogger.
        return DefaultAutoStopComponent(
            scope.get<SettingsRepository>(),
            scope.get<TrackingComponent>(),
            scope.get<TrackingRepository>(),
            scope.get<RoutingComponent>(),
            scope.get<SmartTrackingLogger>(),
        )
    }
}
