/*
 * Koin factory for ShopViewModel that pulls seven collaborators from the scope by class, including
 * the premium, billing, partner product and location sources. The ParametersHolder is ignored, so
 * creation depends only on what the scope can supply.
 */
package org.tallemex.ui

import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.location.LocationLiveData
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.components.shop.BillingComponent
import org.tallemex.repository.products.PartnerProductsRepository
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.repository.shop.ShopRepository
import org.tallemex.ui.shop.ShopViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x30 : (Scope, ParametersHolder) -> ShopViewModel {
    /**
     * Several constructor names differ from the resolved types. For example, partnerProducts takes
     * PartnerProductsRepository, location takes LocationLiveData and analytics takes
     * AnalyticsComponent.
     */
    override fun invoke(scope: Scope, args: ParametersHolder): ShopViewModel = ShopViewModel(
        premiumComponent = scope.get(PremiumComponent::class),
        billingComponent = scope.get(BillingComponent::class),
        partnerProducts = scope.get(PartnerProductsRepository::class),
        location = scope.get(LocationLiveData::class),
        shopRepository = scope.get(ShopRepository::class),
        analytics = scope.get(AnalyticsComponent::class),
        internalSettings = scope.get(InternalSettingsRepository::class)
    )
}
