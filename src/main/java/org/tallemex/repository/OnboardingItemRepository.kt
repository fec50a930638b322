/*
 * Contract for supplying onboarding items as a LiveData list that callers can observe.
 */
package org.tallemex.repository

import androidx.lifecycle.LiveData
import org.tallemex.model.OnboardingItem

interface OnboardingItemRepository {
    fun getOnboardingItems(): LiveData<List<OnboardingItem>>
}
