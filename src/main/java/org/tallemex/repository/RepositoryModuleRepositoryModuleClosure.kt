package org.tallemex.repository

import org.tallemex.api.AuthenticationWebService
import org.tallemex.api.NoTimeOutWebService
import org.tallemex.api.TermsAcceptedProvider
import org.tallemex.api.WebService
import org.tallemex.repository.bikesharing.BikeSharingRepository
import org.tallemex.repository.branding.BrandingRepository
import org.tallemex.repository.events.EventsRepository
import org.tallemex.repository.events.timeline.TimelineEventsRepository
import org.tallemex.repository.events.timeline.eventdetails.CommunityEventDetailsRepository
import org.tallemex.repository.favorites.FavoritesRepository
import org.tallemex.repository.heatmap.HeatmapRepository
import org.tallemex.repository.layers.LayersRepository
import org.tallemex.repository.map.MapStyleRepository
import org.tallemex.repository.offline.DownloadedAreaRepository
import org.tallemex.repository.offline.FreeAreaCache
import org.tallemex.repository.offline.FreeAreaDialogRepository
import org.tallemex.repository.offline.FreeAreaRepository
import org.tallemex.repository.ping.PingRepository
import org.tallemex.repository.poi.PoiCache
import org.tallemex.repository.poi.PoiRepository
import org.tallemex.repository.products.PartnerProductsRepository
import org.tallemex.repository.review.ReviewRepository
import org.tallemex.repository.routing.CustomRouteRepository
import org.tallemex.repository.search.SearchHistoryRepository
import org.tallemex.repository.search.SearchRepository
import org.tallemex.repository.search.SearchResultItemCache
import org.tallemex.repository.search.TourRepository
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.shop.OfferRepository
import org.tallemex.repository.shop.ShopRepository
import org.tallemex.repository.statistics.StatisticsOrderRepository
import org.tallemex.repository.statistics.StatisticsRepository
import org.tallemex.repository.tracking.TrackingRepository
import org.tallemex.repository.tracks.TagRepository
import org.tallemex.repository.tracks.TrackRepository
import org.tallemex.repository.user.UserRepository
import org.tallemex.repository.widget.WidgetCache
import org.tallemex.util.UserAgentProvider
import org.koin.core.module.Module

internal object RepositoryModuleRepositoryModuleClosure : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<SettingsRepository>(definition = RepositoryModuleRepositoryModuleClosure1x1)
        module.single<InternalSettingsRepository>(definition = RepositoryModuleRepositoryModuleClosure1x2)
        module.single<OnboardingItemRepository>(definition = RepositoryModuleRepositoryModuleClosure1x3)
        module.single<ReviewRepository>(definition = RepositoryModuleRepositoryModuleClosure1x4)
        // made as the app starts, on the main thread: its branding LiveData sets its value as it is made, which a
        // worker's thread may not (a sync after a push or a sign-in can come before any screen)
        module.single<BrandingRepository>(createdAtStart = true, definition = RepositoryModuleRepositoryModuleClosure1x5)
        module.single<SearchRepository>(definition = RepositoryModuleRepositoryModuleClosure1x6)
        module.single<TrackingRepository>(definition = RepositoryModuleRepositoryModuleClosure1x7)
        module.single<AppDatabase>(definition = RepositoryModuleRepositoryModuleClosure1x8)
        module.single<UserRepository>(definition = RepositoryModuleRepositoryModuleClosure1x9)
        module.single<TrackRepository>(definition = RepositoryModuleRepositoryModuleClosure1x10)
        module.single<StatisticsRepository>(definition = RepositoryModuleRepositoryModuleClosure1x11)
        module.single<WebService>(definition = RepositoryModuleRepositoryModuleClosure1x12)
        module.single<NoTimeOutWebService>(definition = RepositoryModuleRepositoryModuleClosure1x13)
        module.single<AuthenticationWebService>(definition = RepositoryModuleRepositoryModuleClosure1x14)
        module.single<TagRepository>(definition = RepositoryModuleRepositoryModuleClosure1x15)
        module.single<EventsRepository>(definition = RepositoryModuleRepositoryModuleClosure1x16)
        module.single<TimelineEventsRepository>(definition = RepositoryModuleRepositoryModuleClosure1x17)
        module.single<CommunityEventDetailsRepository>(definition = RepositoryModuleRepositoryModuleClosure1x18)
        module.single<PingRepository>(definition = RepositoryModuleRepositoryModuleClosure1x19)
        module.single<StatisticsOrderRepository>(definition = RepositoryModuleRepositoryModuleClosure1x20)
        module.single<SearchHistoryRepository>(definition = RepositoryModuleRepositoryModuleClosure1x21)
        module.single<LayersRepository>(definition = RepositoryModuleRepositoryModuleClosure1x22)
        module.single<PoiRepository>(definition = RepositoryModuleRepositoryModuleClosure1x23)
        module.single<TourRepository>(definition = RepositoryModuleRepositoryModuleClosure1x24)
        module.single<FreeAreaRepository>(definition = RepositoryModuleRepositoryModuleClosure1x25)
        module.single<DownloadedAreaRepository>(definition = RepositoryModuleRepositoryModuleClosure1x26)
        module.factory<HeatmapRepository>(definition = RepositoryModuleRepositoryModuleClosure1x27)
        module.single<WidgetCache>(definition = RepositoryModuleRepositoryModuleClosure1x28)
        module.single<FreeAreaCache>(definition = RepositoryModuleRepositoryModuleClosure1x29)
        module.factory<FreeAreaDialogRepository>(definition = RepositoryModuleRepositoryModuleClosure1x30)
        module.single<FavoritesRepository>(definition = RepositoryModuleRepositoryModuleClosure1x31)
        module.single<PoiCache>(definition = RepositoryModuleRepositoryModuleClosure1x32)
        module.single<SearchResultItemCache>(definition = RepositoryModuleRepositoryModuleClosure1x33)
        module.single<PartnerProductsRepository>(definition = RepositoryModuleRepositoryModuleClosure1x34)
        module.single<ShopRepository>(definition = RepositoryModuleRepositoryModuleClosure1x35)
        module.factory<TermsAcceptedProvider>(definition = RepositoryModuleRepositoryModuleClosure1x36)
        module.factory<BikeSharingRepository>(definition = RepositoryModuleRepositoryModuleClosure1x37)
        module.factory<UserAgentProvider>(definition = RepositoryModuleRepositoryModuleClosure1x38)
        module.factory<MapStyleRepository>(definition = RepositoryModuleRepositoryModuleClosure1x39)
        module.factory<OfferRepository>(definition = RepositoryModuleRepositoryModuleClosure1x40)
        module.single<CustomRouteRepository>(definition = RepositoryModuleRepositoryModuleClosure1x41)
    }
}
