/*
 * Provides the PingWrapper as a DefaultPingWrapper that wraps a PingComponent together with the
 * Android context, settings and feature flags.
 */
package org.tallemex.components

import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.components.ping.DefaultPingWrapper
import org.tallemex.components.ping.PingWrapper
import org.tallemex.ping.PingComponent
import org.tallemex.repository.settings.SettingsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x33 : Function2<Scope, ParametersHolder, PingWrapper> {
    override fun invoke(scope: Scope, params: ParametersHolder): PingWrapper {
        // The inner PingComponent is resolved by type, such as the DefaultPingComponent built in
        // ComponentsModuleComponentsModuleClosure1x32, so that type needs its own definition.
        return DefaultPingWrapper(
            scope.androidContext(),
            scope.get<PingComponent>(),
            scope.get<SettingsRepository>(),
            scope.get<FeatureFlagComponent>(),
        )
    }
}
