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
import org.koin.dsl.module

val repositoryModule = module {
    single<SettingsRepository> { settingsRepository(get(), get()) }
    single<InternalSettingsRepository> { internalSettingsRepository(get(), get()) }
    single<OnboardingItemRepository> { onboardingItemRepository(get(), get()) }
    single<ReviewRepository> { reviewRepository(get(), get()) }
    single<BrandingRepository> { brandingRepository(get(), get()) }
    single<SearchRepository> { searchRepository(get(), get()) }
    single<TrackingRepository> { trackingRepository(get(), get()) }
    single<AppDatabase> { appDatabase(get(), get()) }
    single<UserRepository> { userRepository(get(), get()) }
    single<TrackRepository> { trackRepository(get(), get()) }
    single<StatisticsRepository> { statisticsRepository(get(), get()) }
    single<WebService> { webService(get(), get()) }
    single<NoTimeOutWebService> { noTimeOutWebService(get(), get()) }
    single<AuthenticationWebService> { authenticationWebService(get(), get()) }
    single<TagRepository> { tagRepository(get(), get()) }
    single<EventsRepository> { eventsRepository(get(), get()) }
    single<TimelineEventsRepository> { timelineEventsRepository(get(), get()) }
    single<CommunityEventDetailsRepository> { communityEventDetailsRepository(get(), get()) }
    single<PingRepository> { pingRepository(get(), get()) }
    single<StatisticsOrderRepository> { statisticsOrderRepository(get(), get()) }
    single<SearchHistoryRepository> { searchHistoryRepository(get(), get()) }
    single<LayersRepository> { layersRepository(get(), get()) }
    single<PoiRepository> { poiRepository(get(), get()) }
    single<TourRepository> { tourRepository(get(), get()) }
    single<FreeAreaRepository> { freeAreaRepository(get(), get()) }
    single<DownloadedAreaRepository> { downloadedAreaRepository(get(), get()) }
    factory<HeatmapRepository> { heatmapRepository(get(), get()) }
    single<WidgetCache> { widgetCache(get(), get()) }
    single<FreeAreaCache> { freeAreaCache(get(), get()) }
    factory<FreeAreaDialogRepository> { freeAreaDialogRepository(get(), get()) }
    single<FavoritesRepository> { favoritesRepository(get(), get()) }
    single<PoiCache> { poiCache(get(), get()) }
    single<SearchResultItemCache> { searchResultItemCache(get(), get()) }
    single<PartnerProductsRepository> { partnerProductsRepository(get(), get()) }
    single<ShopRepository> { shopRepository(get(), get()) }
    factory<TermsAcceptedProvider> { termsAcceptedProvider(get(), get()) }
    factory<BikeSharingRepository> { bikeSharingRepository(get(), get()) }
    factory<UserAgentProvider> { userAgentProvider(get(), get()) }
    factory<MapStyleRepository> { mapStyleRepository(get(), get()) }
    factory<OfferRepository> { offerRepository(get(), get()) }
    single<CustomRouteRepository> { customRouteRepository(get(), get()) }
}
