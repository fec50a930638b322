/*
 * Registers view-model definitions with a Koin module. Invoking the object calls factory on the
 * given Module once per view-model type, each time pairing the type with its own definition
 * object. The container then builds a new instance every time that type is requested.
 * LocationDetailViewModel is the only type registered more than once, and named qualifiers keep
 * those entries apart. The registrations share no state, and invoke must run while the module is
 * being assembled, before anything resolves these types.
 */
package org.tallemex.ui

import org.tallemex.ui.auth.AuthViewModel
import org.tallemex.ui.auth.SignInViewModel
import org.tallemex.ui.auth.SignUpViewModel
import org.tallemex.ui.base.BaseViewModel
import org.tallemex.ui.bikesharing.BikeSharingStationsListViewModel
import org.tallemex.ui.community.CommunityViewModel
import org.tallemex.ui.community.download.CommunityDownloadViewModel
import org.tallemex.ui.community.eventdetails.CommunityEventDetailsViewModel
import org.tallemex.ui.customroute.CustomRouteListViewModel
import org.tallemex.ui.dialog.review.ReviewDialogViewModel
import org.tallemex.ui.event.EventsViewModel
import org.tallemex.ui.favorites.FavoritesListBaseViewModel
import org.tallemex.ui.favorites.places.FavoritePlacesViewModel
import org.tallemex.ui.favorites.tours.FavoriteToursViewModel
import org.tallemex.ui.favorites.tracks.FavoriteTracksViewModel
import org.tallemex.ui.freemium.FreemiumViewModel
import org.tallemex.ui.layers.LayerListViewModel
import org.tallemex.ui.layers.LayerSelectionBottomSheetViewModel
import org.tallemex.ui.layers.LayerSettingsViewModel
import org.tallemex.ui.main.bottomsheet.TrackingGoalViewModel
import org.tallemex.ui.main.places.AddressDetailViewModel
import org.tallemex.ui.main.places.AreaDetailViewModel
import org.tallemex.ui.main.places.LocationDetailViewModel
import org.tallemex.ui.main.tracking.NavigationMapViewModel
import org.tallemex.ui.main.tracking.PoiViewModel
import org.tallemex.ui.main.tracking.PopupHostViewModel
import org.tallemex.ui.main.viewmodels.MainViewModel
import org.tallemex.ui.navigation.EditNavigationViewModel
import org.tallemex.ui.navigation.RoutingViewModel
import org.tallemex.ui.offline_maps.activity.AreaSelectorViewModel
import org.tallemex.ui.offline_maps.activity.OfflineMapsViewModel
import org.tallemex.ui.offline_maps.fragment.MapStylesViewModel
import org.tallemex.ui.offline_maps.fragment.MapsFreeAndSponsoredViewModel
import org.tallemex.ui.onboarding.OnboardingControllerViewModel
import org.tallemex.ui.onboarding.OnboardingViewModel
import org.tallemex.ui.ping.PingViewModel
import org.tallemex.ui.profile.ProfileViewModel
import org.tallemex.ui.search.SearchViewModel
import org.tallemex.ui.shop.ShopViewModel
import org.tallemex.ui.shop.purchase.PurchaseViewModel
import org.tallemex.ui.tags.EditTagsViewModel
import org.tallemex.ui.tour.TourSearchViewModel
import org.tallemex.ui.track.TrackViewModel
import org.tallemex.ui.track.alltracks.TrackListViewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * Implementing the function type (Module) -> Unit lets this object be passed wherever a
 * module-building lambda is accepted, in place of an inline block of registrations.
 */
internal object ViewModelModuleViewModelModuleClosure : (Module) -> Unit {
    /**
     * Each call adds a definition keyed by its type argument plus its qualifier. Koin resolves
     * definitions only when get or inject runs, so the order of these calls does not change which
     * instance a caller receives.
     */
    override fun invoke(module: Module) {
        // factory, unlike single, keeps no instance. Two screens that both ask for
        // OnboardingViewModel get two separate objects, so no state passes between them through
        // the container.
        module.factory<OnboardingViewModel>(definition = ViewModelModuleViewModelModuleClosure1x1)
        // The key is the declared type argument, so this definition answers requests for
        // BaseViewModel itself. A request for a subclass does not fall back to it.
        module.factory<BaseViewModel>(definition = ViewModelModuleViewModelModuleClosure1x2)
        module.factory<NavigationMapViewModel>(definition = ViewModelModuleViewModelModuleClosure1x3)
        module.factory<AuthViewModel>(definition = ViewModelModuleViewModelModuleClosure1x4)
        module.factory<SignInViewModel>(definition = ViewModelModuleViewModelModuleClosure1x5)
        module.factory<SignUpViewModel>(definition = ViewModelModuleViewModelModuleClosure1x6)
        module.factory<ReviewDialogViewModel>(definition = ViewModelModuleViewModelModuleClosure1x7)
        module.factory<SearchViewModel>(definition = ViewModelModuleViewModelModuleClosure1x8)
        module.factory<ProfileViewModel>(definition = ViewModelModuleViewModelModuleClosure1x9)
        module.factory<TrackListViewModel>(definition = ViewModelModuleViewModelModuleClosure1x10)
        module.factory<EventsViewModel>(definition = ViewModelModuleViewModelModuleClosure1x11)
        module.factory<MapsFreeAndSponsoredViewModel>(definition = ViewModelModuleViewModelModuleClosure1x12)
        module.factory<CustomRouteListViewModel>(definition = ViewModelModuleViewModelModuleClosure1x13)
        module.factory<MainViewModel>(definition = ViewModelModuleViewModelModuleClosure1x14)
        module.factory<TrackViewModel>(definition = ViewModelModuleViewModelModuleClosure1x15)
        module.factory<TrackingGoalViewModel>(definition = ViewModelModuleViewModelModuleClosure1x16)
        module.factory<MapStylesViewModel>(definition = ViewModelModuleViewModelModuleClosure1x17)
        module.factory<LocationDetailViewModel>(definition = ViewModelModuleViewModelModuleClosure1x18)
        // Four LocationDetailViewModel entries can coexist because the key includes the qualifier.
        // get<LocationDetailViewModel>() reaches the unqualified entry, while
        // get(named("default")) reaches this one. A new entry must use a name not already listed
        // here.
        module.factory<LocationDetailViewModel>(definition = ViewModelModuleViewModelModuleClosure1x19, qualifier = named("default"))
        // Requests qualified with named("map") resolve here. A mistyped name at the call site
        // finds no matching definition rather than falling back to the unqualified entry.
        module.factory<LocationDetailViewModel>(definition = ViewModelModuleViewModelModuleClosure1x20, qualifier = named("map"))
        // The routeplanner variant follows the same rule. The three names are plain strings, so
        // every injection site must match them exactly, including case.
        module.factory<LocationDetailViewModel>(definition = ViewModelModuleViewModelModuleClosure1x21, qualifier = named("routeplanner"))
        module.factory<EditTagsViewModel>(definition = ViewModelModuleViewModelModuleClosure1x22)
        module.factory<CommunityViewModel>(definition = ViewModelModuleViewModelModuleClosure1x23)
        module.factory<CommunityEventDetailsViewModel>(definition = ViewModelModuleViewModelModuleClosure1x24)
        module.factory<CommunityDownloadViewModel>(definition = ViewModelModuleViewModelModuleClosure1x25)
        module.factory<EditNavigationViewModel>(definition = ViewModelModuleViewModelModuleClosure1x26)
        module.factory<RoutingViewModel>(definition = ViewModelModuleViewModelModuleClosure1x27)
        module.factory<PoiViewModel>(definition = ViewModelModuleViewModelModuleClosure1x28)
        module.factory<AddressDetailViewModel>(definition = ViewModelModuleViewModelModuleClosure1x29)
        module.factory<ShopViewModel>(definition = ViewModelModuleViewModelModuleClosure1x30)
        module.factory<FreemiumViewModel>(definition = ViewModelModuleViewModelModuleClosure1x31)
        module.factory<OnboardingControllerViewModel>(definition = ViewModelModuleViewModelModuleClosure1x32)
        module.factory<AreaSelectorViewModel>(definition = ViewModelModuleViewModelModuleClosure1x33)

        module.factory<AreaDetailViewModel>(definition = ViewModelModuleViewModelModuleClosure1x34)

        module.factory<PopupHostViewModel>(definition = ViewModelModuleViewModelModuleClosure1x35)
        module.factory<LayerListViewModel>(definition = ViewModelModuleViewModelModuleClosure1x36)
        module.factory<LayerSettingsViewModel>(definition = ViewModelModuleViewModelModuleClosure1x37)
        module.factory<OfflineMapsViewModel>(definition = ViewModelModuleViewModelModuleClosure1x38)
        module.factory<FavoritePlacesViewModel>(definition = ViewModelModuleViewModelModuleClosure1x39)
        module.factory<FavoriteToursViewModel>(definition = ViewModelModuleViewModelModuleClosure1x40)
        // FavoritesListBaseViewModel has its own entry, separate from the favorites view models
        // above and below it, so each of these types resolves to its own definition.
        module.factory<FavoritesListBaseViewModel>(definition = ViewModelModuleViewModelModuleClosure1x41)
        module.factory<FavoriteTracksViewModel>(definition = ViewModelModuleViewModelModuleClosure1x42)
        module.factory<PurchaseViewModel>(definition = ViewModelModuleViewModelModuleClosure1x43)
        module.factory<TourSearchViewModel>(definition = ViewModelModuleViewModelModuleClosure1x44)

        module.factory<LayerSelectionBottomSheetViewModel>(definition = ViewModelModuleViewModelModuleClosure1x45)
        module.factory<BikeSharingStationsListViewModel>(definition = ViewModelModuleViewModelModuleClosure1x46)
        // Adding a view model takes one more line of this shape. A type that is not registered
        // here cannot be obtained from this module.
        module.factory<PingViewModel>(definition = ViewModelModuleViewModelModuleClosure1x47)
    }
}
