/*
 * Builds the CollisionAlertComponent as a CollisionAlertComponentImpl that uses a smart tracking
 * vibrator and analytics.
 */
package org.tallemex.components

import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.collision.CollisionAlertComponent
import org.tallemex.components.collision.CollisionAlertComponentImpl
import org.tallemex.components.smarttracking.SmartTrackingVibrator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x31 : Function2<Scope, ParametersHolder, CollisionAlertComponent> {
    override fun invoke(scope: Scope, params: ParametersHolder): CollisionAlertComponent {
        // The vibrator comes from the scope by type, for example the SmartTrackingVibrator that
        // ComponentsModuleComponentsModuleClosure1x29 creates.
        return CollisionAlertComponentImpl(
            scope.get<SmartTrackingVibrator>(),
            scope.get<AnalyticsComponent>()
        )
    }
}
