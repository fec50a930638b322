/*
 * Koin factory that assembles a MapsFreeAndSponsoredViewModel entirely from scope-resolved
 * dependencies; caller parameters are never read.
 */
package org.tallemex.ui

import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.format.FormattingComponent
import org.tallemex.components.location.LocationCache
import org.tallemex.components.offline.MapDownloadConditions
import org.tallemex.components.offline.MapDownloadManager
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.repository.offline.DownloadedAreaRepository
import org.tallemex.repository.offline.FreeAreaRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.offline_maps.fragment.MapsFreeAndSponsoredViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x12 : (Scope, ParametersHolder) ->
      MapsFreeAndSponsoredViewModel {
  /**
   * Nine dependencies are fetched in constructor order, one scope.get call per argument. If any of
   * these types has no definition reachable from the scope, Koin throws and no view model is
   * built, so adding a constructor parameter also needs a matching definition registered.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): MapsFreeAndSponsoredViewModel =
        MapsFreeAndSponsoredViewModel(scope.get<PremiumComponent>(),
          scope.get<LocationCache>(), scope.get<FormattingComponent>(),
          scope.get<MapDownloadConditions>(), scope.get<AnalyticsComponent>(),
          scope.get<DownloadedAreaRepository>(), scope.get<FreeAreaRepository>(),
          scope.get<MapDownloadManager>(), scope.get<SettingsRepository>())
}
