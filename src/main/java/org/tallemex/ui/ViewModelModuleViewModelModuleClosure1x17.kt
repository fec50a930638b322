/*
 * Builds a MapStylesViewModel for Koin from the scope's PremiumComponent, MapStyleRepository and
 * AnalyticsComponent; caller parameters are not read, so passing any has no effect.
 */
package org.tallemex.ui

import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.repository.map.MapStyleRepository
import org.tallemex.ui.offline_maps.fragment.MapStylesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x17 : (Scope, ParametersHolder) -> MapStylesViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): MapStylesViewModel =
        MapStylesViewModel(scope.get<PremiumComponent>(), scope.get<MapStyleRepository>(),
          scope.get<AnalyticsComponent>())
}
