/*
 * Builds a CustomRouteListViewModel from an optional Int passed by the caller plus three
 * dependencies resolved from the scope.
 */
package org.tallemex.ui

import org.tallemex.components.format.FormattingComponent
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.repository.routing.CustomRouteRepository
import org.tallemex.ui.customroute.CustomRouteListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x13 : (Scope, ParametersHolder) ->
      CustomRouteListViewModel {
  /**
   * The first caller parameter is read as Int?, so it may be null; unlike the track list factory,
   * no Android context is injected here.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): CustomRouteListViewModel =
        CustomRouteListViewModel(parameters.elementAt<Int?>(0, Int::class),
          scope.get<PremiumComponent>(), scope.get<FormattingComponent>(),
          scope.get<CustomRouteRepository>())
}
