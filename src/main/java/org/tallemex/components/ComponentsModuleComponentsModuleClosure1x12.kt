package org.tallemex.components

import org.tallemex.components.auth.DeviceFactory
import org.tallemex.repository.settings.InternalSettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x12 : Function2<Scope, ParametersHolder, DeviceFactory> {
    override fun invoke(scope: Scope, params: ParametersHolder): DeviceFactory {
        return DeviceFactory(scope.get<InternalSettingsRepository>())
    }
}
