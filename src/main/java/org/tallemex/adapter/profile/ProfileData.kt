/*
 * Holds everything the profile list's items bind from: non-null lists of routes, tracks,
 * statistics and events, which may be empty, plus nullable flags and optional heatmap, favorites
 * and voucher data. ProfileItem passes the whole instance to each item's binding and hash methods.
 */
package org.tallemex.adapter.profile

import org.tallemex.model.ArchivedEvent
import org.tallemex.model.EventWithBadges
import org.tallemex.model.HeatmapStats
import org.tallemex.model.StatisticsMetric
import org.tallemex.model.VoucherBranding
import org.tallemex.model.routing.CustomRouteListAdapterDisplayDataCarousel
import org.tallemex.ui.track.alltracks.TrackListLine

data class ProfileData(
    val customRoutesDisplayData: List<CustomRouteListAdapterDisplayDataCarousel>,
    val trackListLines: List<TrackListLine>,
    val statistics: List<StatisticsMetric>,
    val activeEvents: List<EventWithBadges>,
    val archivedEvents: List<ArchivedEvent>,
    val trackUploadEnabled: Boolean?,
    val heatmapVersion: String?,
    val heatmapStats: HeatmapStats?,
    val hasPremium: Boolean?,
    val hasActiveConnection: Boolean?,
    val favorites: FavoritesProfileData?,
    val voucherBranding: VoucherBranding?,
)
