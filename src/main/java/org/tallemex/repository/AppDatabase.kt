/*
 * Declares the app's Room database as an abstract class whose abstract accessors Room implements
 * when it builds the database. Each accessor returns the DAO for one data area, such as events,
 * users, tracking, favorites, offline areas, map styles, search, shop offers, heatmaps or custom
 * routes. Column types Room cannot store directly go through Converters, which is registered on
 * the class.
 */
package org.tallemex.repository

import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import org.tallemex.repository.events.EventDao
import org.tallemex.repository.events.timeline.TimelineEventsDao
import org.tallemex.repository.events.timeline.eventdetails.CommunityEventDetailsDao
import org.tallemex.repository.favorites.FavoritesDao
import org.tallemex.repository.heatmap.HeatmapStatsDao
import org.tallemex.repository.layers.LayersDao
import org.tallemex.repository.map.MapStyleDao
import org.tallemex.repository.offline.DownloadedAreaDao
import org.tallemex.repository.offline.FreeAreasDao
import org.tallemex.repository.ping.PingDao
import org.tallemex.repository.products.PartnerProductsDao
import org.tallemex.repository.review.ReviewDao
import org.tallemex.repository.routing.CustomRouteDao
import org.tallemex.repository.search.SearchResultItemDao
import org.tallemex.repository.shop.OfferDao
import org.tallemex.repository.statistics.StatisticsOrderItemDao
import org.tallemex.repository.tracking.OngoingTrackingDao
import org.tallemex.repository.tracking.TrackingDao
import org.tallemex.repository.tracks.TrackTagDao
import org.tallemex.repository.user.UserDao

/**
 * Registering Converters at database level makes its Date conversions available to every DAO and
 * entity in this database.
 */
@TypeConverters(value = [Converters::class])
abstract class AppDatabase : RoomDatabase() {
    abstract fun eventDao(): EventDao
    abstract fun userDao(): UserDao
    /**
     * The accessor name differs from its type, TrackingDao, so search by type when tracing
     * tracking queries.
     */
    abstract fun trackDao(): TrackingDao
    abstract fun ongoingTrackingDao(): OngoingTrackingDao
    abstract fun favoritesDao(): FavoritesDao
    abstract fun statisticsOrderDao(): StatisticsOrderItemDao
    /**
     * This returns TrackTagDao, for track tags.
     */
    abstract fun tagDao(): TrackTagDao
    abstract fun reviewDao(): ReviewDao
    abstract fun partnerProductsDao() : PartnerProductsDao
    abstract fun pingDao() : PingDao
    abstract fun downloadedAreaDao() : DownloadedAreaDao
    abstract fun mapStyleDao() : MapStyleDao
    abstract fun communityEventDetailsDao(): CommunityEventDetailsDao
    abstract fun timelineEventsDao(): TimelineEventsDao
    abstract fun searchResultDao(): SearchResultItemDao
    abstract fun layersDao(): LayersDao
    abstract fun offerDao() : OfferDao
    abstract fun heatmapDao(): HeatmapStatsDao
    abstract fun freeAreasDao(): FreeAreasDao
    abstract fun customRouteDao(): CustomRouteDao
}
