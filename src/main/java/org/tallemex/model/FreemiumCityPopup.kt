/*
 * Decides whether a city promotion popup may appear, using dependencies resolved through Koin
 * rather than passed in.
 */
package org.tallemex.model

import org.tallemex.components.premium.PremiumComponent
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.dialog.FreemiumCityPromotionDialogHelper
import org.koin.java.KoinJavaComponent.inject

/**
 * Only areaDetail is in the constructor, so generated equality ignores the injected properties.
 */
data class FreemiumCityPopup(val areaDetail: AreaDetail) : Popup() {

    /**
     * Each inject delegate resolves lazily, on first access.
     */
    private val settings : SettingsRepository by inject(SettingsRepository::class.java)
    private val premiumComponent : PremiumComponent by inject(PremiumComponent::class.java)
    private val helper : FreemiumCityPromotionDialogHelper by inject(FreemiumCityPromotionDialogHelper::class.java)

    override suspend fun mayBeShown(): Boolean {
        // The checks short-circuit in order, so an appLaunchCount of 1 yields false only once both
        // earlier checks pass.
        return helper.mayShow(areaDetail) && !premiumComponent.hasFullPremiumAccessSync() && settings.appLaunchCount >= 2
    }
}
