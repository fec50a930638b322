/*
 * Declares the Koin module that tells the dependency container how to build each sync utility,
 * from heatmaps and areas through users, settings, pings and offers. Each binding pairs a type
 * with a ready-made definition object, and every binding is a factory, so no instance is shared
 * between callers.
 */
package org.tallemex.worker.sync

import org.tallemex.worker.sync.areas.AreaSyncUtil
import org.tallemex.worker.sync.device.DeviceSyncUtil
import org.tallemex.worker.sync.event.EventSyncUtil
import org.tallemex.worker.sync.event.timeline.TimelineSyncUtil
import org.tallemex.worker.sync.event.timeline.eventdetails.CommunityEventDetailsUtil
import org.tallemex.worker.sync.favorites.FavoritesSyncUtil
import org.tallemex.worker.sync.heatmap.HeatmapSyncUtil
import org.tallemex.worker.sync.layers.LayersSyncUtil
import org.tallemex.worker.sync.map.MapStyleSync
import org.tallemex.worker.sync.offer.OfferSync
import org.tallemex.worker.sync.ping.PingCategoriesSyncUtil
import org.tallemex.worker.sync.ping.PingPointSyncUtil
import org.tallemex.worker.sync.products.PartnerProductsSyncUtil
import org.tallemex.worker.sync.routes.CustomRouteSyncUtil
import org.tallemex.worker.sync.settings.SettingsSyncUtil
import org.tallemex.worker.sync.subscriptions.SubscriptionSyncUtil
import org.tallemex.worker.sync.track.TrackSyncUtil
import org.tallemex.worker.sync.user.UserSyncUtil
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The module takes effect only once it is passed to the Koin application at startup, and until
 * then resolving any of these types fails.
 */
val syncModule: Module = module {
    // Koin re-runs a factory definition on every get or inject call, so each caller receives its
    // own instance and state held inside a sync utility does not carry across lookups.
    factory<HeatmapSyncUtil>(definition = HeatmapSyncUtilFactory)
    factory<AreaSyncUtil>(definition = SyncModuleSyncModuleClosure1x2)
    factory<DeviceSyncUtil>(definition = SyncModuleSyncModuleClosure1x3)
    factory<CustomRouteSyncUtil>(definition = SyncModuleSyncModuleClosure1x4)
    factory<CommunityEventDetailsUtil>(definition = SyncModuleSyncModuleClosure1x5)
    factory<TimelineSyncUtil>(definition = SyncModuleSyncModuleClosure1x6)
    factory<EventSyncUtil>(definition = SyncModuleSyncModuleClosure1x7)
    factory<FavoritesSyncUtil>(definition = SyncModuleSyncModuleClosure1x8)
    factory<LayersSyncUtil>(definition = SyncModuleSyncModuleClosure1x9)
    factory<PartnerProductsSyncUtil>(definition = PartnerProductsSyncUtilFactory)
    factory<SubscriptionSyncUtil>(definition = SubscriptionSyncUtilFactory)
    factory<TrackSyncUtil>(definition = TrackSyncUtilFactory)
    factory<UserSyncUtil>(definition = UserSyncUtilFactory)
    factory<SettingsSyncUtil>(definition = SettingsSyncUtilFactory)
    factory<FullSyncUtil>(definition = FullSyncUtilFactory)
    factory<MapStyleSync>(definition = MapStyleSyncFactory)
    factory<PingPointSyncUtil>(definition = PingPointSyncUtilFactory)
    factory<PingCategoriesSyncUtil>(definition = PingCategoriesSyncUtilFactory)
    // Any new sync type needs its own line here, because Koin reports an unregistered type only
    // when it is resolved at runtime, not at compile time.
    factory<OfferSync>(definition = OfferSyncFactory)
}
