package org.tallemex.ui.onboarding

import androidx.lifecycle.ViewModel
import org.tallemex.model.OnboardingItem
import org.tallemex.repository.OnboardingItemRepository

class OnboardingViewModel(
    onboardingItemRepository: OnboardingItemRepository
): ViewModel() {
    val items = onboardingItemRepository.getOnboardingItems()

    /**
     * The detail to show upon opening onboarding
     */
    var detailEntryPoint: OnboardingItem? = null
}
