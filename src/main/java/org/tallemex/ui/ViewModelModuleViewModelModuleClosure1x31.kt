/*
 * Builds a FreemiumViewModel from five scope lookups, using reified get calls instead of class
 * references.
 */
package org.tallemex.ui

import org.tallemex.components.auth.BcxAuth
import org.tallemex.components.location.LocationLiveData
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.repository.map.MapStyleRepository
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.ui.freemium.FreemiumViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x31 : (Scope, ParametersHolder) -> FreemiumViewModel {
    /**
     * currentLocation receives the LocationLiveData registered under the qualifier "coarse", not
     * the unqualified definition. Removing named would make Koin resolve a different or missing
     * definition.
     */
    override fun invoke(scope: Scope, args: ParametersHolder): FreemiumViewModel = FreemiumViewModel(
        premiumComponent = scope.get<PremiumComponent>(),
        bcxAuth = scope.get<BcxAuth>(),
        currentLocation = scope.get<LocationLiveData>(named("coarse")),
        internalSettings = scope.get<InternalSettingsRepository>(),
        mapStyleRepository = scope.get<MapStyleRepository>()
    )
}
