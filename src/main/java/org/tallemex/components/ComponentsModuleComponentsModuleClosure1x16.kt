package org.tallemex.components

import org.tallemex.api.WebService
import org.tallemex.components.location.LocationLiveData
import org.tallemex.components.premium.DefaultPremiumComponent
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.repository.offline.FreeAreaCache
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.repository.settings.SettingsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x16 : Function2<Scope, ParametersHolder, PremiumComponent> {
    override fun invoke(scope: Scope, params: ParametersHolder): PremiumComponent {
        return DefaultPremiumComponent(
            scope.androidContext(),
            scope.get<InternalSettingsRepository>(),
            scope.get<SettingsRepository>(),
            scope.get<WebService>(),
            scope.get<FreeAreaCache>(),
            scope.get<LocationLiveData>()
        )
    }
}
