/*
 * Koin factory that assembles an OnboardingControllerViewModel from several dependencies resolved
 * by class from the scope: auth, both settings repositories, the premium and billing components
 * and a subscription sync helper.
 */
package org.tallemex.ui

import org.tallemex.components.auth.BcxAuth
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.components.shop.BillingComponent
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.onboarding.OnboardingControllerViewModel
import org.tallemex.worker.sync.subscriptions.SubscriptionSyncUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x32 : (Scope, ParametersHolder) -> OnboardingControllerViewModel {
    /**
     * The return type is inferred from the constructor call rather than declared, and the
     * parameters holder is not used.
     */
    override fun invoke(scope: Scope, args: ParametersHolder) = OnboardingControllerViewModel(
        auth = scope.get(BcxAuth::class),
        settings = scope.get(SettingsRepository::class),
        internalSettings = scope.get(InternalSettingsRepository::class),
        premiumComponent = scope.get(PremiumComponent::class),
        billingComponent = scope.get(BillingComponent::class),
        subscriptionSyncUtil = scope.get(SubscriptionSyncUtil::class),
    )
}
