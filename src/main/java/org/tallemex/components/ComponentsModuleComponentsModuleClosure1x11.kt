package org.tallemex.components

import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.repository.settings.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x11 : Function2<Scope, ParametersHolder, FeatureFlagComponent> {
    override fun invoke(scope: Scope, params: ParametersHolder): FeatureFlagComponent {
        return FeatureFlagComponent(scope.get<SettingsRepository>())
    }
}
