/*
 * Koin factory for TrackViewModel that combines an Intent supplied by the caller with nine
 * dependencies resolved from the scope.
 */
package org.tallemex.ui

import android.content.Intent
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.components.format.FormattingComponent
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.components.routing.FetchRouteComponent
import org.tallemex.repository.map.MapStyleRepository
import org.tallemex.repository.ping.PingRepository
import org.tallemex.repository.review.ReviewRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.tracks.TrackRepository
import org.tallemex.ui.track.TrackViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x15 : (Scope, ParametersHolder) -> TrackViewModel {
  /**
   * Index 0 is read as a non-null Intent, so callers must pass one when requesting this view
   * model; the remaining arguments are positional and must match the constructor's parameter
   * order.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): TrackViewModel =
        TrackViewModel(parameters.elementAt<Intent>(0, Intent::class), scope.get<PremiumComponent>(),
          scope.get<MapStyleRepository>(), scope.get<SettingsRepository>(),
          scope.get<FormattingComponent>(), scope.get<TrackRepository>(),
          scope.get<FetchRouteComponent>(), scope.get<PingRepository>(),
          scope.get<ReviewRepository>(), scope.get<FeatureFlagComponent>())
}
