/*
 * Supplies a fixed list of three onboarding pages, each pairing a drawable with a title and a
 * description read from string resources through the injected Context. getOnboardingItems builds
 * the list and wraps it in a MutableLiveData that already holds a value, so observers receive the
 * list as soon as they subscribe.
 */
package org.tallemex.repository

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.tallemex.R
import org.tallemex.model.OnboardingItem
import org.tallemex.repository.settings.SettingsRepository

class StaticOnboardingItemRepository(
        private val context: Context,
        private val settings: SettingsRepository
) : OnboardingItemRepository {

    /**
     * Each call resolves the strings again from the Context and returns a new LiveData holding the
     * same three items in this fixed order.
     */
    override fun getOnboardingItems(): LiveData<List<OnboardingItem>> =
            MutableLiveData(mutableListOf(
                    OnboardingItem(
                            iconRes = R.drawable.onboarding_tracking_navigation,
                            title = getString(R.string.onboarding_tracking_navigation_title),
                            description = getString(R.string.onboarding_tracking_navigation_description)
                    ),
                    OnboardingItem(
                            iconRes = R.drawable.onboarding_profile_activity,
                            title = getString(R.string.onboarding_profile_activity_title),
                            description = getString(R.string.onboarding_profile_activity_description)
                    ),
                    OnboardingItem(
                            iconRes = R.drawable.onboarding_plaza_challenges,
                            title = getString(R.string.onboarding_plaza_challenges_title),
                            description = getString(R.string.onboarding_plaza_challenges_description)
                    )
            ))

    /**
     * Resolves the text through the stored Context, and an unknown id makes Android throw
     * Resources.NotFoundException.
     */
    private fun getString(@StringRes resId: Int): String = context.getString(resId)
}
