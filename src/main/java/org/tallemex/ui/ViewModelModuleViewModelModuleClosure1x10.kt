/*
 * Builds a TrackListViewModel for Koin from the registered Android context, an optional first
 * caller parameter and four dependencies resolved from the scope.
 */
package org.tallemex.ui

import org.tallemex.components.format.FormattingComponent
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.repository.ping.PingRepository
import org.tallemex.repository.tracks.TrackRepository
import org.tallemex.ui.track.alltracks.TrackListViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x10 : (Scope, ParametersHolder) -> TrackListViewModel {
  /**
   * Index 0 is read as a nullable Int, so callers may pass null there; the arguments are
   * positional and must follow the constructor's parameter order.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): TrackListViewModel =
        TrackListViewModel(scope.androidContext(), parameters.elementAt<Int?>(0, Int::class),
          scope.get<TrackRepository>(), scope.get<FormattingComponent>(),
          scope.get<PingRepository>(), scope.get<PremiumComponent>())
}
