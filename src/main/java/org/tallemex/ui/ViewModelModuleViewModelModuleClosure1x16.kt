/*
 * Koin factory that constructs TrackingGoalViewModel with no dependencies, ignoring both the scope
 * and any caller parameters.
 */
package org.tallemex.ui

import org.tallemex.ui.main.bottomsheet.TrackingGoalViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x16 : (Scope, ParametersHolder) -> TrackingGoalViewModel
      {
  override fun invoke(scope: Scope, parameters: ParametersHolder): TrackingGoalViewModel =
        TrackingGoalViewModel()
}
