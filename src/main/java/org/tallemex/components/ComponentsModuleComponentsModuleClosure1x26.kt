/*
 * Builds the SmartTrackingComponent from the Android context, settings, feature flags, a smart
 * tracking logger and analytics, all supplied by the Koin scope.
 */
package org.tallemex.components

import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.components.smarttracking.SmartTrackingComponent
import org.tallemex.components.smarttracking.SmartTrackingLogger
import org.tallemex.repository.settings.SettingsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x26 :
    Function2<Scope, ParametersHolder, SmartTrackingComponent> {
    override fun invoke(scope: Scope, params: ParametersHolder): SmartTrackingComponent {
        // The SmartTrackingLogger requested here is whatever the scope holds for that type, such
        // as the SmartTrackingLoggerImpl built in ComponentsModuleComponentsModuleClosure1x28.
        return SmartTrackingComponent(
            scope.androidContext(),
            scope.get<SettingsRepository>(),
            scope.get<FeatureFlagComponent>(),
            scope.get<SmartTrackingLogger>(),
            scope.get<AnalyticsComponent>(),
        )
    }
}
