package org.tallemex.ui.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.tallemex.R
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

    private val title = MutableLiveData(R.string.onboarding_title_welcome)

    /** The item whose detail is requested; null once the overview is requested. Unset at first. */
    private val _requestedDetailItem = MutableLiveData<OnboardingItem?>()
    val requestedDetailItem: LiveData<OnboardingItem?> get() = _requestedDetailItem

    fun getTitle(): LiveData<Int> = title

    fun setRequestedDetailItem(item: OnboardingItem) {
        detailEntryPoint = item
        _requestedDetailItem.value = item
    }

    fun goToOverview() {
        _requestedDetailItem.value = null
    }
}
