/*
 * Koin factory lambda that builds an OnboardingViewModel from the scope's
 * OnboardingItemRepository; the caller's parameters are ignored, so any values passed in have no
 * effect.
 */
package org.tallemex.ui

import org.tallemex.repository.OnboardingItemRepository
import org.tallemex.ui.onboarding.OnboardingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x1 : (Scope, ParametersHolder) -> OnboardingViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): OnboardingViewModel =
        OnboardingViewModel(scope.get<OnboardingItemRepository>())
}
