/*
 * Builds the shop repository from the billing component, the offer repository, the settings
 * repository and the location live data, passed positionally in that order. If any of the four has
 * no definition, resolving ShopRepository throws.
 */
package org.tallemex.repository

import org.tallemex.components.location.LocationLiveData
import org.tallemex.components.shop.BillingComponent
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.shop.DefaultShopRepository
import org.tallemex.repository.shop.OfferRepository
import org.tallemex.repository.shop.ShopRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x35: Scope.(ParametersHolder) -> ShopRepository = {
    DefaultShopRepository(
        get<BillingComponent>(),
        get<OfferRepository>(),
        get<SettingsRepository>(),
        get<LocationLiveData>()
    )
}
