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
import org.koin.dsl.module

val syncModule = module {
    factory { HeatmapSyncUtil() }
    factory { AreaSyncUtil() }
    factory { DeviceSyncUtil() }
    factory { CustomRouteSyncUtil() }
    factory { CommunityEventDetailsUtil() }
    factory { TimelineSyncUtil() }
    factory { EventSyncUtil() }
    factory { FavoritesSyncUtil() }
    factory { LayersSyncUtil() }
    factory { PartnerProductsSyncUtil() }
    factory { SubscriptionSyncUtil() }
    factory { TrackSyncUtil() }
    factory { UserSyncUtil() }
    factory { SettingsSyncUtil() }
    factory { FullSyncUtil() }
    factory { MapStyleSync() }
    factory { PingPointSyncUtil() }
    factory { PingCategoriesSyncUtil() }
    factory { OfferSync() }
}
