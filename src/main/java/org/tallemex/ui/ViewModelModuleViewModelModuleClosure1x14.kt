/*
 * Resolves sixteen dependencies from the scope one at a time into locals, adds the Android
 * context, then passes all seventeen positionally to the MainViewModel constructor. Caller
 * parameters are not used. Two of the values share the LocationLiveData type and differ only by
 * qualifier. The constructor's argument order also differs from the resolution order, so both must
 * be kept in step with the constructor by hand.
 */
package org.tallemex.ui

import android.content.Context
import android.location.LocationManager
import org.tallemex.components.location.LocationLiveData
import org.tallemex.components.location.LocationProviderLiveData
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.repository.branding.BrandingRepository
import org.tallemex.repository.favorites.FavoritesRepository
import org.tallemex.repository.layers.LayersRepository
import org.tallemex.repository.map.MapStyleRepository
import org.tallemex.repository.offline.FreeAreaDialogRepository
import org.tallemex.repository.offline.FreeAreaRepository
import org.tallemex.repository.ping.PingRepository
import org.tallemex.repository.products.PartnerProductsRepository
import org.tallemex.repository.review.ReviewRepository
import org.tallemex.repository.search.TourRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.main.viewmodels.MainViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x14 : (Scope, ParametersHolder) -> MainViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): MainViewModel {
    // Dependencies are resolved in this order; ping and map style come before review.
    val premiumComponent = scope.get<PremiumComponent>()
    val brandingRepository = scope.get<BrandingRepository>()
    val settingsRepository = scope.get<SettingsRepository>()
    val layersRepository = scope.get<LayersRepository>()
    val freeAreaRepository = scope.get<FreeAreaRepository>()
    val locationLiveData = scope.get<LocationLiveData>()
    // The named("coarse") qualifier selects a separate LocationLiveData definition from the
    // unqualified one above; because both have the same type, the compiler cannot catch them being
    // swapped in the constructor call.
    val coarseLocationLiveData = scope.get<LocationLiveData>(named("coarse"))
    val locationProviderLiveData = scope.get<LocationProviderLiveData>()
    val locationManager = scope.get<LocationManager>()
    val freeAreaDialogRepository = scope.get<FreeAreaDialogRepository>()
    val favoritesRepository = scope.get<FavoritesRepository>()
    val partnerProductsRepository = scope.get<PartnerProductsRepository>()
    val tourRepository = scope.get<TourRepository>()
    val pingRepository = scope.get<PingRepository>()
    val mapStyleRepository = scope.get<MapStyleRepository>()
    val reviewRepository = scope.get<ReviewRepository>()
    // Taken from the Android context registered with the Koin application rather than from a
    // lookup by type.
    val context: Context = scope.androidContext()
    // Arguments follow the constructor's order: review is passed before ping and map style, the
    // reverse of the order in which they were resolved.
    return MainViewModel(premiumComponent, brandingRepository,
          settingsRepository, layersRepository,
          freeAreaRepository, locationLiveData,
          coarseLocationLiveData,
          locationProviderLiveData, locationManager,
          freeAreaDialogRepository, favoritesRepository,
          partnerProductsRepository, tourRepository,
          reviewRepository, pingRepository,
          mapStyleRepository, context)
  }
}
