package org.tallemex.worker.sync

import org.tallemex.worker.sync.heatmap.HeatmapSyncUtil
import org.tallemex.worker.sync.map.MapStyleSync
import org.tallemex.worker.sync.offer.OfferSync
import org.tallemex.worker.sync.ping.PingCategoriesSyncUtil
import org.tallemex.worker.sync.ping.PingPointSyncUtil
import org.tallemex.worker.sync.products.PartnerProductsSyncUtil
import org.tallemex.worker.sync.settings.SettingsSyncUtil
import org.tallemex.worker.sync.subscriptions.SubscriptionSyncUtil
import org.tallemex.worker.sync.track.TrackSyncUtil
import org.tallemex.worker.sync.user.UserSyncUtil
import org.koin.core.module.Module
import org.koin.dsl.module

val syncModule: Module = module {
  factory<HeatmapSyncUtil>(definition = HeatmapSyncUtilFactory)
  factory<PartnerProductsSyncUtil>(definition = PartnerProductsSyncUtilFactory)
  factory<SubscriptionSyncUtil>(definition = SubscriptionSyncUtilFactory)
  factory<TrackSyncUtil>(definition = TrackSyncUtilFactory)
  factory<UserSyncUtil>(definition = UserSyncUtilFactory)
  factory<SettingsSyncUtil>(definition = SettingsSyncUtilFactory)
  factory<FullSyncUtil>(definition = FullSyncUtilFactory)
  factory<MapStyleSync>(definition = MapStyleSyncFactory)
  factory<PingPointSyncUtil>(definition = PingPointSyncUtilFactory)
  factory<PingCategoriesSyncUtil>(definition = PingCategoriesSyncUtilFactory)
  factory<OfferSync>(definition = OfferSyncFactory)
}
