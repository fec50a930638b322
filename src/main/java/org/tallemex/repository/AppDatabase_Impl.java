/*
 * Creates, checks and empties the app's SQLite schema, and hands out one lazily created DAO for
 * each data area. createOpenHelper builds a RoomOpenHelper whose delegate does the schema work.
 * For a new file it creates 39 tables and one view. For a destructive rebuild it drops them. After
 * migrations it compares each table and the view with the expected shape and stops at the first
 * mismatch. onOpen stores the connection and starts the invalidation tracker, which watches the
 * same 39 tables named in createInvalidationTracker. clearAllTables deletes every row in one
 * transaction, then checkpoints and vacuums the file. The twenty DAO accessors share one lock on
 * this instance and cache their objects in volatile fields.
 */
package org.tallemex.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.tallemex.repository.events.EventDao;
import org.tallemex.repository.events.EventDao_Impl;
import org.tallemex.repository.events.timeline.TimelineEventsDao;
import org.tallemex.repository.events.timeline.TimelineEventsDao_Impl;
import org.tallemex.repository.events.timeline.eventdetails.CommunityEventDetailsDao;
import org.tallemex.repository.events.timeline.eventdetails.CommunityEventDetailsDao_Impl;
import org.tallemex.repository.favorites.FavoritesDao;
import org.tallemex.repository.favorites.FavoritesDao_Impl;
import org.tallemex.repository.heatmap.HeatmapStatsDao;
import org.tallemex.repository.heatmap.HeatmapStatsDao_Impl;
import org.tallemex.repository.layers.LayersDao;
import org.tallemex.repository.layers.LayersDao_Impl;
import org.tallemex.repository.map.MapStyleDao;
import org.tallemex.repository.map.MapStyleDao_Impl;
import org.tallemex.repository.offline.DownloadedAreaDao;
import org.tallemex.repository.offline.DownloadedAreaDao_Impl;
import org.tallemex.repository.offline.FreeAreasDao;
import org.tallemex.repository.offline.FreeAreasDao_Impl;
import org.tallemex.repository.ping.PingDao;
import org.tallemex.repository.ping.PingDao_Impl;
import org.tallemex.repository.products.PartnerProductsDao;
import org.tallemex.repository.products.PartnerProductsDao_Impl;
import org.tallemex.repository.review.ReviewDao;
import org.tallemex.repository.review.ReviewDao_Impl;
import org.tallemex.repository.routing.CustomRouteDao;
import org.tallemex.repository.routing.CustomRouteDao_Impl;
import org.tallemex.repository.search.SearchResultItemDao;
import org.tallemex.repository.search.SearchResultItemDao_Impl;
import org.tallemex.repository.shop.OfferDao;
import org.tallemex.repository.shop.OfferDao_Impl;
import org.tallemex.repository.statistics.StatisticsOrderItemDao;
import org.tallemex.repository.statistics.StatisticsOrderItemDao_Impl;
import org.tallemex.repository.tracking.OngoingTrackingDao;
import org.tallemex.repository.tracking.OngoingTrackingDao_Impl;
import org.tallemex.repository.tracking.TrackingDao;
import org.tallemex.repository.tracking.TrackingDao_Impl;
import org.tallemex.repository.tracks.TrackTagDao;
import org.tallemex.repository.tracks.TrackTagDao_Impl;
import org.tallemex.repository.user.UserDao;
import org.tallemex.repository.user.UserDao_Impl;

/**
 * Final subclass of AppDatabase that supplies the abstract DAO accessors and the RoomDatabase
 * hooks for opening, invalidation tracking and clearing. The suppression covers the whole class,
 * so code added here also gets no unchecked or deprecation warnings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and its accessor sets it at most once, inside synchronized(this).
  // Because the field is volatile, the unlocked first read in the accessor sees a fully built
  // object even when another thread created it.
  private volatile OngoingTrackingDao _ongoingTrackingDao;

  // Set by trackDao(). That method name differs from both the field and the type name.
  private volatile TrackingDao _trackingDao;

  private volatile UserDao _userDao;

  // Set by tagDao(). The getter name does not follow the TrackTagDao type name.
  private volatile TrackTagDao _trackTagDao;

  private volatile EventDao _eventDao;

  private volatile TimelineEventsDao _timelineEventsDao;

  private volatile CommunityEventDetailsDao _communityEventDetailsDao;

  // Set by statisticsOrderDao(). The accessor name drops the word Item.
  private volatile StatisticsOrderItemDao _statisticsOrderItemDao;

  // Set by searchResultDao(). The accessor name drops the word Item.
  private volatile SearchResultItemDao _searchResultItemDao;

  private volatile LayersDao _layersDao;

  private volatile FreeAreasDao _freeAreasDao;

  private volatile DownloadedAreaDao _downloadedAreaDao;

  // Set by heatmapDao(). The accessor name drops the word Stats.
  private volatile HeatmapStatsDao _heatmapStatsDao;

  private volatile FavoritesDao _favoritesDao;

  private volatile PartnerProductsDao _partnerProductsDao;

  private volatile MapStyleDao _mapStyleDao;

  private volatile PingDao _pingDao;

  private volatile OfferDao _offerDao;

  private volatile ReviewDao _reviewDao;

  private volatile CustomRouteDao _customRouteDao;

  // RoomDatabase calls this with the builder's configuration and keeps the returned helper. None
  // of the schema code below runs here; it runs inside the callback the first time the helper
  // opens a connection.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 67 is the schema version the callback reports to SQLite; the stored version decides whether
    // a create, an upgrade or a plain open happens. The two strings passed after the delegate are
    // identity hashes checked when the file is opened. The first must equal the value
    // createAllTables writes into room_master_table, or opening fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(67) {
      // Runs when SQLite reports no stored version, meaning a new file, and again after
      // dropAllTables during a destructive rebuild. The table statements are independent of one
      // another, but the view statement must come after TrackTag and HiddenTag exist.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The id is an INTEGER primary key without AUTOINCREMENT, so the writer chooses the value.
        // endTime and startMode are the only nullable columns of the six.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OngoingTrackingData` (`id` INTEGER NOT NULL, `pendingId` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER, `isSmartTracking` INTEGER NOT NULL, `startMode` TEXT, PRIMARY KEY(`id`))");
        // Keyed by a TEXT id, and all ten columns are NOT NULL. trackSegmentId is a plain column
        // with no foreign key, so the schema does not tie a point to an existing
        // OngoingTrackingSegment row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OngoingTrackingPoint` (`id` TEXT NOT NULL, `trackSegmentId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `recordedOn` INTEGER NOT NULL, `velocity` REAL NOT NULL, `accuracy` REAL NOT NULL, `elevation` REAL NOT NULL, `bearing` REAL NOT NULL, `isMocked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Five columns, of which only endTime may be NULL. The two smart-tracking columns are NOT
        // NULL INTEGERs with no default, so every insert must supply them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OngoingTrackingSegment` (`id` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER, `startedBySmartTracking` INTEGER NOT NULL, `endedBySmartTracking` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The id uses AUTOINCREMENT, so SQLite gives each new row an id above any id this table
        // has ever held, even after deletes. latitude, longitude and bearing are nullable REALs,
        // so an event can be stored without a position.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OngoingTrackingEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordedOn` INTEGER NOT NULL, `type` INTEGER NOT NULL, `comment` TEXT, `latitude` REAL, `longitude` REAL, `bearing` REAL)");
        // 27 columns keyed by a TEXT id. startTime and endTime each pair with a time zone offset
        // column, and all four are NOT NULL. The closing group (lastChangedLocallyOn, syncedOn and
        // lastSyncFailure nullable; syncAttempts, flaggedForDeletion and deletedLocally NOT NULL)
        // matches FavoritePlace's columns of the same names and nullability.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Track` (`id` TEXT NOT NULL, `version` TEXT, `startTimeTimeZoneOffset` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTimeTimeZoneOffset` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `pauseDuration` INTEGER NOT NULL, `totalDuration` INTEGER NOT NULL, `ridingDuration` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `startMode` TEXT, `isNotABikeTrack` INTEGER, `elevationGain` INTEGER, `elevationLoss` INTEGER, `humanReadableLocation` TEXT, `name` TEXT, `nameVersion` TEXT, `isFavourite` INTEGER NOT NULL, `isFavouriteVersion` TEXT, `tagsVersion` TEXT, `lastChangedLocallyOn` INTEGER, `syncedOn` INTEGER, `lastSyncFailure` INTEGER, `syncAttempts` INTEGER NOT NULL, `flaggedForDeletion` INTEGER NOT NULL, `deletedLocally` INTEGER NOT NULL, `downloadFullDetailsLater` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // All nine columns are NOT NULL, including startMode, which Track leaves nullable. trackId
        // is a plain TEXT column with no foreign key to Track.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TrackSegment` (`id` TEXT NOT NULL, `trackId` TEXT NOT NULL, `startTimeTimeZoneOffset` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `cyclingProbability` INTEGER NOT NULL, `startMode` TEXT NOT NULL, `duration` INTEGER NOT NULL, `distance` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The id column is declared last but is the sole primary key, with AUTOINCREMENT.
        // altitude, accuracy and bearing are INTEGER here, while OngoingTrackingPoint declares
        // accuracy and bearing as REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TrackPoint` (`trackId` TEXT NOT NULL, `segmentId` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `timeSinceLastPoint` INTEGER NOT NULL, `altitude` INTEGER NOT NULL, `accuracy` INTEGER NOT NULL, `speed` REAL NOT NULL, `bearing` INTEGER NOT NULL, `source` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The composite key (trackId, name) allows one row per tag name per track. For example,
        // inserting ("t1","a") and ("t2","a") succeeds, but a second ("t1","a") conflicts with the
        // first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TrackTag` (`trackId` TEXT NOT NULL, `name` TEXT NOT NULL, `isSet` INTEGER NOT NULL, `isModifiable` INTEGER NOT NULL, `source` TEXT NOT NULL, PRIMARY KEY(`trackId`, `name`))");
        // Keyed by name alone, so only one source can be stored per tag name. The view below joins
        // on both name and source, so a HiddenTag row hides only TrackTag rows with that same
        // source.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HiddenTag` (`name` TEXT NOT NULL, `source` TEXT NOT NULL, PRIMARY KEY(`name`))");
        // Keyed by userName; the other eight columns are nullable, including the INTEGER flags, so
        // a flag can be NULL as well as hold a value. sign_up_for_newsletter is snake_case among
        // camelCase names, and queries must use it exactly as written.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`userName` TEXT NOT NULL, `description` TEXT, `profilePictureUrl` TEXT, `coverPhotoUrl` TEXT, `confirmed` INTEGER, `email` TEXT, `sign_up_for_newsletter` INTEGER, `hasFreemiumArea` INTEGER, `isPrivateEmail` INTEGER, PRIMARY KEY(`userName`))");
        // The id is AUTOINCREMENT, so new rows get ids above any ever used here. Only wasCanceled
        // and date are NOT NULL besides the key; liked, source, message and rating may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Review` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `liked` INTEGER, `source` TEXT, `message` TEXT, `rating` INTEGER, `wasCanceled` INTEGER NOT NULL, `date` INTEGER NOT NULL)");
        // 29 columns with snake_case names. `index` is backquoted because INDEX is an SQL keyword,
        // so any hand-written query naming this column must quote it as well. Here index and
        // hideable_group_id are NOT NULL, unlike in NestedTimelineEvent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TimelineEvent` (`id` TEXT NOT NULL, `index` INTEGER NOT NULL, `hideable_group_id` TEXT NOT NULL, `category` TEXT, `is_featured` INTEGER NOT NULL, `is_hideable_without_subscription` INTEGER NOT NULL, `type` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `geographic_area` TEXT, `title` TEXT, `color` TEXT, `header_url` TEXT, `web_url` TEXT, `card_url` TEXT, `external_url` TEXT, `sandboxed_url` TEXT, `share_text` TEXT, `share_subject` TEXT, `starts_at` INTEGER, `description` TEXT, `isHighlighted` INTEGER NOT NULL, `label` TEXT, `details_url` TEXT, `details_version` TEXT, `action_type` TEXT, `item_id` TEXT, `action_text` TEXT, `action_lat` REAL, `action_lon` REAL, PRIMARY KEY(`id`))");
        // 18 columns. index and hideable_group_id are nullable here although TimelineEvent
        // requires them. The table has both a `html` column and a `htm_preview` column, spelled
        // exactly so.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NestedTimelineEvent` (`id` TEXT NOT NULL, `index` INTEGER, `hideable_group_id` TEXT, `type` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `title` TEXT, `color` TEXT, `header_url` TEXT, `htm_preview` TEXT, `description` TEXT, `external_url` TEXT, `share_text` TEXT, `share_subject` TEXT, `source` TEXT, `is_featured` INTEGER NOT NULL, `is_hideable_without_subscription` INTEGER NOT NULL, `html` TEXT, `isHighlighted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Nine columns are NOT NULL besides the key: type, title, color, header_url, details,
        // address, starts_at, share_text and version. ends_at, updated_at, the author fields and
        // lat/lon may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CommunityEventDetails` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `color` TEXT NOT NULL, `description` TEXT, `header_url` TEXT NOT NULL, `details` TEXT NOT NULL, `address` TEXT NOT NULL, `starts_at` INTEGER NOT NULL, `ends_at` INTEGER, `updated_at` INTEGER, `author_name` TEXT, `author_avatar_url` TEXT, `author_description` TEXT, `share_text` TEXT NOT NULL, `version` TEXT NOT NULL, `lat` REAL, `lon` REAL, PRIMARY KEY(`id`))");
        // Seven columns keyed by a TEXT id. supportsBadges is the only NOT NULL INTEGER;
        // headerUrl, webUrl and badgeDescription may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `color` TEXT NOT NULL, `headerUrl` TEXT, `webUrl` TEXT, `badgeDescription` TEXT, `supportsBadges` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by badgeId alone, so one badgeId cannot be stored under two events. eventId is a
        // plain TEXT column with no foreign key to Event.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Badge` (`badgeId` TEXT NOT NULL, `eventId` TEXT NOT NULL, `title` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `textColor` TEXT NOT NULL, PRIMARY KEY(`badgeId`))");
        // year and index are NOT NULL INTEGERs. web_url is the one nullable column and the one
        // snake_case name in a table otherwise named in camelCase.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ArchivedEvent` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `color` TEXT NOT NULL, `year` INTEGER NOT NULL, `iconUrl` TEXT NOT NULL, `web_url` TEXT, `index` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by the INTEGER sequence, and id is not unique, so the same id may sit at two
        // sequence positions. Writing an existing sequence value conflicts with the row already
        // there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StatisticsOrderItem` (`sequence` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`sequence`))");
        // Holds a single key column, so a group's only state is whether its id has a row here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HiddenTimelineGroup` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The key column is `id_`, with a trailing underscore, and queries must use that exact
        // name. updated_at is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReadTimeLine` (`id_` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id_`))");
        // 26 columns keyed by a TEXT id. type, showAtAllZoomLevels, isFeatured, isHistory,
        // isFavorite and createDate are NOT NULL. Position, counts and the bike-sharing fields may
        // be NULL, so a result can be stored without coordinates.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchResultItem` (`id` TEXT NOT NULL, `title` TEXT, `subtitle` TEXT, `type` TEXT NOT NULL, `detail_url` TEXT, `icon_url` TEXT, `showAtAllZoomLevels` INTEGER NOT NULL, `distance` INTEGER, `duration` INTEGER, `isFeatured` INTEGER NOT NULL, `featuredCategory` TEXT, `previewImageUrl` TEXT, `version` TEXT, `isHistory` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `containingLayerId` TEXT, `ttl` INTEGER, `bikeSharingProvider` TEXT, `layerCategory` TEXT, `numberOfAvailableBikes` INTEGER, `numberOfAvailableDocks` INTEGER, `isFreeBike` INTEGER, `allowStationOverloading` INTEGER, `createDate` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL, PRIMARY KEY(`id`))");
        // id, title, iconUrl, displayAutomatically, type and version are NOT NULL. minZoom is a
        // nullable REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LayerSummaryStub` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `geographicArea` TEXT, `iconUrl` TEXT NOT NULL, `displayAutomatically` INTEGER NOT NULL, `type` TEXT NOT NULL, `detailUrl` TEXT, `version` TEXT NOT NULL, `minZoom` REAL, PRIMARY KEY(`id`))");
        // One row per layerId, holding a NOT NULL selected value. Writing again for the same
        // layerId conflicts with the existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LayerSelection` (`layerId` TEXT NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`layerId`))");
        // The composite key (layerId, id) lets category ids repeat across layers. For example,
        // ("L1","c") and ("L2","c") can coexist. parentId is a plain nullable TEXT column with no
        // link enforced by the schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LayerCategoryItemStub` (`layerId` TEXT NOT NULL, `id` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `propertyValue` TEXT NOT NULL, `showInLegend` INTEGER NOT NULL, `index` INTEGER NOT NULL, `parentId` TEXT, `bikeSharingProvider` TEXT, `bikeSharingBrandingColor` TEXT, PRIMARY KEY(`layerId`, `id`))");
        // The composite key (layerId, categoryId) holds one row per category per layer.
        // parentCategoryId may be NULL; propertyValue may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HiddenLayerCategory` (`layerId` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `parentCategoryId` TEXT, `propertyValue` TEXT NOT NULL, PRIMARY KEY(`layerId`, `categoryId`))");
        // 27 columns. Besides the key, geographicArea, lat, lon, active and version are NOT NULL.
        // The image URLs, texts, sizes and counts may all be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AreaDetail` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `geographicArea` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `brandingColor` TEXT, `brandingColorOnDark` TEXT, `brandingImageUrl` TEXT, `splashScreenImageUrl` TEXT, `promoImageUrl` TEXT, `promoImageBackgroundUrl` TEXT, `promoTitle` TEXT, `promoDescription` TEXT, `photographUrl` TEXT, `previewImageUrl` TEXT, `previewTitle` TEXT, `previewDescription` TEXT, `geographicAreaOutlineUrl` TEXT, `validUntil` INTEGER, `active` INTEGER NOT NULL, `version` TEXT NOT NULL, `serverProvidedFileSize` INTEGER, `estimatedSize` INTEGER, `tourCount` INTEGER, `poiCount` INTEGER, `osmPoiCount` INTEGER, PRIMARY KEY(`id`))");
        // The INTEGER id has no AUTOINCREMENT, so the writer chooses it. The four stat columns are
        // NOT NULL, with averageVelocity as a REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HeatmapStats` (`id` INTEGER NOT NULL, `numberOfTracks` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `averageVelocity` REAL NOT NULL, PRIMARY KEY(`id`))");
        // size, isFreemiumArea, geographicArea, isFullyDownloaded and isDownloadPaused are NOT
        // NULL. downloadedPercentage is a nullable INTEGER. areaDetailId is a plain TEXT column
        // with no foreign key to AreaDetail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedArea` (`id` TEXT NOT NULL, `name` TEXT, `size` INTEGER NOT NULL, `validUntil` INTEGER, `isFreemiumArea` INTEGER NOT NULL, `areaDetailId` TEXT, `geographicArea` TEXT NOT NULL, `geographicAreaOutlineUrl` TEXT, `downloadedPercentage` INTEGER, `isFullyDownloaded` INTEGER NOT NULL, `isDownloadPaused` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // 24 columns keyed by uuid. latitude and longitude are NOT NULL REALs, while their
        // companions latVersion and lonVersion are nullable TEXT, as are the other Version
        // columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoritePlace` (`uuid` TEXT NOT NULL, `creationTime` INTEGER, `version` TEXT, `lastChange` INTEGER, `latVersion` TEXT, `lonVersion` TEXT, `name` TEXT, `nameVersion` TEXT, `summary` TEXT, `summaryVersion` TEXT, `sourceId` TEXT, `sourceIdVersion` TEXT, `detailUrl` TEXT, `sourceType` TEXT, `distanceInMeters` INTEGER, `durationInSeconds` INTEGER, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `lastChangedLocallyOn` INTEGER, `syncedOn` INTEGER, `lastSyncFailure` INTEGER, `syncAttempts` INTEGER NOT NULL, `flaggedForDeletion` INTEGER NOT NULL, `deletedLocally` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // Nine columns. useDarkStyle and index are NOT NULL; the title, URLs, area and version may
        // be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PartnerProduct` (`id` TEXT NOT NULL, `title` TEXT, `backgroundUrl` TEXT, `logoUrl` TEXT, `url` TEXT, `useDarkStyle` INTEGER NOT NULL, `geographicArea` TEXT, `index` INTEGER NOT NULL, `version` TEXT, PRIMARY KEY(`id`))");
        // One row per productId with a NOT NULL seen value, so a product's seen state is kept
        // apart from the PartnerProduct rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PartnerProductSeen` (`productId` TEXT NOT NULL, `seen` INTEGER NOT NULL, PRIMARY KEY(`productId`))");
        // One row per layerId with a NOT NULL lastSeen INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LayerSeen` (`layerId` TEXT NOT NULL, `lastSeen` INTEGER NOT NULL, PRIMARY KEY(`layerId`))");
        // index, isPremiumOnly, isDefault and isSelected are NOT NULL. The schema puts no limit on
        // how many rows carry isDefault or isSelected, so any single-choice rule must come from
        // the code that writes this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MapStyle` (`id` TEXT NOT NULL, `styleUrl` TEXT NOT NULL, `styleDefinition` TEXT, `terrainUrl` TEXT, `name` TEXT, `description` TEXT, `imageUrl` TEXT, `index` INTEGER NOT NULL, `isPremiumOnly` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by uuid. lat, lon, pingTime, isSynced and deletedLocally are NOT NULL. trackUuid,
        // bearing, categoryId and subcategoryId may be NULL and are not linked by foreign keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PingPoint` (`uuid` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `trackUuid` TEXT, `pingTime` INTEGER NOT NULL, `bearing` INTEGER, `categoryId` TEXT, `subcategoryId` TEXT, `version` TEXT, `isSynced` INTEGER NOT NULL, `deletedLocally` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // name, options, modificationTime, deletedLocally and synced are NOT NULL. route,
        // previewUrl and the two version strings may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomRoute` (`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `nameVersion` TEXT, `previewUrl` TEXT, `options` TEXT NOT NULL, `route` TEXT, `routingVersion` TEXT, `modificationTime` INTEGER NOT NULL, `deletedLocally` INTEGER NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        // Only id and index are NOT NULL, so a category can be stored without a name, colour or
        // images.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PingCategory` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `imageUrl` TEXT, `color` TEXT, `iconUrl` TEXT, `index` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The id is AUTOINCREMENT, so area ids are never reused here. pingCategoryId is NOT NULL
        // but has no foreign key to PingCategory. startAt and endAt may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PingArea` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pingCategoryId` TEXT NOT NULL, `geographicArea` TEXT, `startAt` INTEGER, `endAt` INTEGER)");
        // Keyed by id alone, so one subcategory id belongs to a single pingCategoryId. index is
        // NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PingSubCategory` (`id` TEXT NOT NULL, `pingCategoryId` TEXT NOT NULL, `name` TEXT, `description` TEXT, `index` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // 24 columns. Only offerCardTitle, offerCardDescription, the two offerCard background URLs
        // and geographicArea may be NULL. Every purchase-screen and dialog text is NOT NULL, as is
        // dialogIntervalMillis.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SubscriptionOffer` (`id` TEXT NOT NULL, `priority` INTEGER NOT NULL, `offerSku` TEXT NOT NULL, `offerTag` TEXT NOT NULL, `expirationDate` INTEGER NOT NULL, `geographicArea` TEXT, `showOfferCard` INTEGER NOT NULL, `offerCardTitle` TEXT, `offerCardDescription` TEXT, `offerCardBackgroundUrl` TEXT, `offerCardTextBackgroundUrl` TEXT, `purchaseCardText` TEXT NOT NULL, `purchaseScreenTitle` TEXT NOT NULL, `purchaseScreenDescription` TEXT NOT NULL, `purchaseScreenNote` TEXT NOT NULL, `purchaseScreenBadge` TEXT NOT NULL, `purchaseScreenHeaderUrl` TEXT NOT NULL, `purchaseScreenPhotoUrl` TEXT NOT NULL, `dialogTitle` TEXT NOT NULL, `dialogDescription` TEXT NOT NULL, `dialogHeaderUrl` TEXT NOT NULL, `dialogBadge` TEXT NOT NULL, `dialogButton` TEXT NOT NULL, `dialogIntervalMillis` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // visible is 1 when no HiddenTag row matches both name and source, and 0 otherwise. The
        // LEFT JOIN keeps every TrackTag row. HiddenTag's key on name allows at most one match, so
        // each tag appears exactly once. For example, tag ("a","s") with HiddenTag ("a","s") gives
        // visible 0; with HiddenTag ("a","u") it gives 1. SQLite matches the lowercase hiddentag
        // to HiddenTag without regard to case.
        _db.execSQL("CREATE VIEW `TrackTagWithVisibility` AS SELECT t.trackId, t.name, t.isSet, t.isModifiable, t.source, h.name IS NULL AS `visible` FROM TrackTag t LEFT JOIN hiddentag h ON t.name = h.name AND t.source = h.source");
        // The bookkeeping table where RoomOpenHelper reads the stored identity hash when the file
        // opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps one row; INSERT OR REPLACE overwrites it on a rebuild instead of
        // adding a second. The hash must equal the first hash passed to RoomOpenHelper below, or
        // the next open fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2dc20dfbe2a2a59aff379c76f4683c38')");
      }

      // Used for destructive migration. It drops every table and the view so that createAllTables
      // can rebuild an empty schema, and all stored data is lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets the drop succeed on a file that never had this table, such as one from an
        // older schema.
        _db.execSQL("DROP TABLE IF EXISTS `OngoingTrackingData`");
        _db.execSQL("DROP TABLE IF EXISTS `OngoingTrackingPoint`");
        _db.execSQL("DROP TABLE IF EXISTS `OngoingTrackingSegment`");
        _db.execSQL("DROP TABLE IF EXISTS `OngoingTrackingEvent`");
        _db.execSQL("DROP TABLE IF EXISTS `Track`");
        _db.execSQL("DROP TABLE IF EXISTS `TrackSegment`");
        _db.execSQL("DROP TABLE IF EXISTS `TrackPoint`");
        _db.execSQL("DROP TABLE IF EXISTS `TrackTag`");
        _db.execSQL("DROP TABLE IF EXISTS `HiddenTag`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `Review`");
        _db.execSQL("DROP TABLE IF EXISTS `TimelineEvent`");
        _db.execSQL("DROP TABLE IF EXISTS `NestedTimelineEvent`");
        _db.execSQL("DROP TABLE IF EXISTS `CommunityEventDetails`");
        _db.execSQL("DROP TABLE IF EXISTS `Event`");
        _db.execSQL("DROP TABLE IF EXISTS `Badge`");
        _db.execSQL("DROP TABLE IF EXISTS `ArchivedEvent`");
        _db.execSQL("DROP TABLE IF EXISTS `StatisticsOrderItem`");
        _db.execSQL("DROP TABLE IF EXISTS `HiddenTimelineGroup`");
        _db.execSQL("DROP TABLE IF EXISTS `ReadTimeLine`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchResultItem`");
        _db.execSQL("DROP TABLE IF EXISTS `LayerSummaryStub`");
        _db.execSQL("DROP TABLE IF EXISTS `LayerSelection`");
        _db.execSQL("DROP TABLE IF EXISTS `LayerCategoryItemStub`");
        _db.execSQL("DROP TABLE IF EXISTS `HiddenLayerCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `AreaDetail`");
        _db.execSQL("DROP TABLE IF EXISTS `HeatmapStats`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadedArea`");
        _db.execSQL("DROP TABLE IF EXISTS `FavoritePlace`");
        _db.execSQL("DROP TABLE IF EXISTS `PartnerProduct`");
        _db.execSQL("DROP TABLE IF EXISTS `PartnerProductSeen`");
        _db.execSQL("DROP TABLE IF EXISTS `LayerSeen`");
        _db.execSQL("DROP TABLE IF EXISTS `MapStyle`");
        _db.execSQL("DROP TABLE IF EXISTS `PingPoint`");
        _db.execSQL("DROP TABLE IF EXISTS `CustomRoute`");
        _db.execSQL("DROP TABLE IF EXISTS `PingCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `PingArea`");
        _db.execSQL("DROP TABLE IF EXISTS `PingSubCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `SubscriptionOffer`");
        // The view is dropped after its base tables; SQLite lets a view outlive the tables it
        // reads, so this order runs without error.
        _db.execSQL("DROP VIEW IF EXISTS `TrackTagWithVisibility`");
        // mCallbacks holds the builder's RoomDatabase.Callback list and may be null when none was
        // added. Callbacks hear about the destructive migration only after all the drops have run.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables for a new file and only forwards the event. The index loop
      // reads the size once, so callbacks appended during the loop are not called.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration step.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first so that DAO code and the callbacks below can use this connection.
        mDatabase = _db;
        // Sets up the tracker's triggers on this connection. It must run before the callbacks, or
        // writes they make would not reach observers.
        internalInitInvalidationTracker(_db);
        // User callbacks run last, with the schema ready and tracking active.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations and removes any triggers that keep FTS tables in sync, so migration
      // SQL can change tables without those triggers firing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected shape of each table in the order of createAllTables and compares it
      // with TableInfo.read of the file. It returns at the first mismatch, so a report names one
      // table even when several differ. RoomOpenHelper treats a false result as a failed schema
      // check and throws with the message built here.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The HashMap size hint equals the column count, here 6. It is a starting capacity, not a
        // limit, so a missing entry is never reported by the map itself.
        final HashMap<String, TableInfo.Column> _columnsOngoingTrackingData = new HashMap<String, TableInfo.Column>(6);
        // Column arguments are name, declared type, NOT NULL flag, 1-based primary key position (0
        // when the column is not in the key), default value and origin. Every column in this
        // method passes null as the default.
        _columnsOngoingTrackingData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingTrackingData.put("pendingId", new TableInfo.Column("pendingId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingTrackingData.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingTrackingData.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingTrackingData.put("isSmartTracking", new TableInfo.Column("isSmartTracking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingTrackingData.put("startMode", new TableInfo.Column("startMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets, as for every table here, so the check expects the file
        // to hold none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOngoingTrackingData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOngoingTrackingData = new HashSet<TableInfo.Index>(0);
        // Expected shape, built only from the map and sets above; it must match the CREATE
        // statement in createAllTables exactly.
        final TableInfo _infoOngoingTrackingData = new TableInfo("OngoingTrackingData", _columnsOngoingTrackingData, _foreignKeysOngoingTrackingData, _indicesOngoingTrackingData);
        // Reads what the file actually holds. A missing table comes back with no columns and so
        // fails the comparison.
        final TableInfo _existingOngoingTrackingData = TableInfo.read(_db, "OngoingTrackingData");
        // Compares the columns, foreign keys and indices, including NOT NULL flags and key
        // positions.
        if (!_infoOngoingTrackingData.equals(_existingOngoingTrackingData)) {
          // The message names the table and its model class, then prints the expected and found
          // descriptions so the differing column can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "OngoingTrackingData(org.tallemex.model.OngoingTrackingData).\n"
                  + " Expected:\n" + _infoOngoingTrackingData + "\n"
                  + " Found:\n" + _existingOngoingTrackingData);
        }
        // 10 entries, with only id holding key position 1; the rest are NOT NULL non-key columns.
        final HashMap<String, TableInfo.Column> _columnsOngoingTrackingPoint = new HashMap<String, TableInfo.Column>(10);
        _columnsOngoingTrackingPoint.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingTrackingPoint.put("trackSegmentId", new TableInfo.Column("trackSegmentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingTrackingPoint.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingTrackingPoint.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingTrackingPoint.put("recordedOn", new TableInfo.Column("recordedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingTrackingPoint.put("velocity", new TableInfo.Column("velocity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingTrackingPoint.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingTrackingPoint.put("elevation", new TableInfo.Column("elevation", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingTrackingPoint.put("bearing", new TableInfo.Column("bearing", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingTrackingPoint.put("isMocked", new TableInfo.Column("isMocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOngoingTrackingPoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOngoingTrackingPoint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOngoingTrackingPoint = new TableInfo("OngoingTrackingPoint", _columnsOngoingTrackingPoint, _foreignKeysOngoingTrackingPoint, _indicesOngoingTrackingPoint);
        final TableInfo _existingOngoingTrackingPoint = TableInfo.read(_db, "OngoingTrackingPoint");
        if (!_infoOngoingTrackingPoint.equals(_existingOngoingTrackingPoint)) {
          return new RoomOpenHelper.ValidationResult(false, "OngoingTrackingPoint(org.tallemex.model.OngoingTrackingPoint).\n"
                  + " Expected:\n" + _infoOngoingTrackingPoint + "\n"
                  + " Found:\n" + _existingOngoingTrackingPoint);
        }
        // 5 entries; endTime is the one passed with false for NOT NULL, matching its nullable
        // declaration.
        final HashMap<String, TableInfo.Column> _columnsOngoingTrackingSegment = new HashMap<String, TableInfo.Column>(5);
        _columnsOngoingTrackingSegment.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingTrackingSegment.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingTrackingSegment.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingTrackingSegment.put("startedBySmartTracking", new TableInfo.Column("startedBySmartTracking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingTrackingSegment.put("endedBySmartTracking", new TableInfo.Column("endedBySmartTracking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOngoingTrackingSegment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOngoingTrackingSegment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOngoingTrackingSegment = new TableInfo("OngoingTrackingSegment", _columnsOngoingTrackingSegment, _foreignKeysOngoingTrackingSegment, _indicesOngoingTrackingSegment);
        final TableInfo _existingOngoingTrackingSegment = TableInfo.read(_db, "OngoingTrackingSegment");
        if (!_infoOngoingTrackingSegment.equals(_existingOngoingTrackingSegment)) {
          return new RoomOpenHelper.ValidationResult(false, "OngoingTrackingSegment(org.tallemex.model.OngoingTrackingSegment).\n"
                  + " Expected:\n" + _infoOngoingTrackingSegment + "\n"
                  + " Found:\n" + _existingOngoingTrackingSegment);
        }
        // The column description has no AUTOINCREMENT flag, so this check covers id's name,
        // INTEGER type, NOT NULL and key position 1, not the AUTOINCREMENT in the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsOngoingTrackingEvent = new HashMap<String, TableInfo.Column>(7);
        _columnsOngoingTrackingEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingTrackingEvent.put("recordedOn", new TableInfo.Column("recordedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingTrackingEvent.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingTrackingEvent.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingTrackingEvent.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingTrackingEvent.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOngoingTrackingEvent.put("bearing", new TableInfo.Column("bearing", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOngoingTrackingEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOngoingTrackingEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOngoingTrackingEvent = new TableInfo("OngoingTrackingEvent", _columnsOngoingTrackingEvent, _foreignKeysOngoingTrackingEvent, _indicesOngoingTrackingEvent);
        final TableInfo _existingOngoingTrackingEvent = TableInfo.read(_db, "OngoingTrackingEvent");
        if (!_infoOngoingTrackingEvent.equals(_existingOngoingTrackingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "OngoingTrackingEvent(org.tallemex.model.OngoingTrackingEvent).\n"
                  + " Expected:\n" + _infoOngoingTrackingEvent + "\n"
                  + " Found:\n" + _existingOngoingTrackingEvent);
        }
        // 27 entries. Java's HashMap rounds the hint to 32 slots with a resize threshold of 24, so
        // the 27 puts below trigger one resize. This costs a little time and does not change the
        // result.
        final HashMap<String, TableInfo.Column> _columnsTrack = new HashMap<String, TableInfo.Column>(27);
        _columnsTrack.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("startTimeTimeZoneOffset", new TableInfo.Column("startTimeTimeZoneOffset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("endTimeTimeZoneOffset", new TableInfo.Column("endTimeTimeZoneOffset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("pauseDuration", new TableInfo.Column("pauseDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("totalDuration", new TableInfo.Column("totalDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("ridingDuration", new TableInfo.Column("ridingDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("startMode", new TableInfo.Column("startMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("isNotABikeTrack", new TableInfo.Column("isNotABikeTrack", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("elevationGain", new TableInfo.Column("elevationGain", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("elevationLoss", new TableInfo.Column("elevationLoss", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("humanReadableLocation", new TableInfo.Column("humanReadableLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("nameVersion", new TableInfo.Column("nameVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("isFavouriteVersion", new TableInfo.Column("isFavouriteVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("tagsVersion", new TableInfo.Column("tagsVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("lastChangedLocallyOn", new TableInfo.Column("lastChangedLocallyOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("syncedOn", new TableInfo.Column("syncedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("lastSyncFailure", new TableInfo.Column("lastSyncFailure", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("syncAttempts", new TableInfo.Column("syncAttempts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("flaggedForDeletion", new TableInfo.Column("flaggedForDeletion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("deletedLocally", new TableInfo.Column("deletedLocally", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrack.put("downloadFullDetailsLater", new TableInfo.Column("downloadFullDetailsLater", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrack = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrack = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrack = new TableInfo("Track", _columnsTrack, _foreignKeysTrack, _indicesTrack);
        final TableInfo _existingTrack = TableInfo.read(_db, "Track");
        if (!_infoTrack.equals(_existingTrack)) {
          return new RoomOpenHelper.ValidationResult(false, "Track(org.tallemex.model.Track).\n"
                  + " Expected:\n" + _infoTrack + "\n"
                  + " Found:\n" + _existingTrack);
        }
        // 9 entries, all passed true for NOT NULL, which keeps startMode stricter here than in
        // Track.
        final HashMap<String, TableInfo.Column> _columnsTrackSegment = new HashMap<String, TableInfo.Column>(9);
        _columnsTrackSegment.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackSegment.put("trackId", new TableInfo.Column("trackId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackSegment.put("startTimeTimeZoneOffset", new TableInfo.Column("startTimeTimeZoneOffset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackSegment.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackSegment.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackSegment.put("cyclingProbability", new TableInfo.Column("cyclingProbability", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackSegment.put("startMode", new TableInfo.Column("startMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackSegment.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackSegment.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackSegment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackSegment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrackSegment = new TableInfo("TrackSegment", _columnsTrackSegment, _foreignKeysTrackSegment, _indicesTrackSegment);
        final TableInfo _existingTrackSegment = TableInfo.read(_db, "TrackSegment");
        if (!_infoTrackSegment.equals(_existingTrackSegment)) {
          return new RoomOpenHelper.ValidationResult(false, "TrackSegment(org.tallemex.model.TrackSegment).\n"
                  + " Expected:\n" + _infoTrackSegment + "\n"
                  + " Found:\n" + _existingTrackSegment);
        }
        // 11 entries. The declaration order in the SQL is not compared, so id listed last still
        // matches as long as it carries key position 1.
        final HashMap<String, TableInfo.Column> _columnsTrackPoint = new HashMap<String, TableInfo.Column>(11);
        _columnsTrackPoint.put("trackId", new TableInfo.Column("trackId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackPoint.put("segmentId", new TableInfo.Column("segmentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackPoint.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackPoint.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackPoint.put("timeSinceLastPoint", new TableInfo.Column("timeSinceLastPoint", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackPoint.put("altitude", new TableInfo.Column("altitude", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackPoint.put("accuracy", new TableInfo.Column("accuracy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackPoint.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackPoint.put("bearing", new TableInfo.Column("bearing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackPoint.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 1 marks id as the whole key even though it comes last in the column list.
        _columnsTrackPoint.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackPoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackPoint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrackPoint = new TableInfo("TrackPoint", _columnsTrackPoint, _foreignKeysTrackPoint, _indicesTrackPoint);
        final TableInfo _existingTrackPoint = TableInfo.read(_db, "TrackPoint");
        if (!_infoTrackPoint.equals(_existingTrackPoint)) {
          return new RoomOpenHelper.ValidationResult(false, "TrackPoint(org.tallemex.model.TrackPoint).\n"
                  + " Expected:\n" + _infoTrackPoint + "\n"
                  + " Found:\n" + _existingTrackPoint);
        }
        // TrackTag is checked as a table; the view built on it is checked separately near the end
        // of this method.
        final HashMap<String, TableInfo.Column> _columnsTrackTag = new HashMap<String, TableInfo.Column>(5);
        // Positions 1 and 2 give the composite key order (trackId, name). Swapping them here
        // without changing the CREATE statement would fail this check.
        _columnsTrackTag.put("trackId", new TableInfo.Column("trackId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackTag.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackTag.put("isSet", new TableInfo.Column("isSet", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackTag.put("isModifiable", new TableInfo.Column("isModifiable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackTag.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrackTag = new TableInfo("TrackTag", _columnsTrackTag, _foreignKeysTrackTag, _indicesTrackTag);
        final TableInfo _existingTrackTag = TableInfo.read(_db, "TrackTag");
        if (!_infoTrackTag.equals(_existingTrackTag)) {
          return new RoomOpenHelper.ValidationResult(false, "TrackTag(org.tallemex.model.TrackTag).\n"
                  + " Expected:\n" + _infoTrackTag + "\n"
                  + " Found:\n" + _existingTrackTag);
        }
        // 2 entries; name is the key and source is a plain NOT NULL column, matching the
        // single-column key declared for HiddenTag.
        final HashMap<String, TableInfo.Column> _columnsHiddenTag = new HashMap<String, TableInfo.Column>(2);
        _columnsHiddenTag.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiddenTag.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHiddenTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHiddenTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHiddenTag = new TableInfo("HiddenTag", _columnsHiddenTag, _foreignKeysHiddenTag, _indicesHiddenTag);
        final TableInfo _existingHiddenTag = TableInfo.read(_db, "HiddenTag");
        if (!_infoHiddenTag.equals(_existingHiddenTag)) {
          return new RoomOpenHelper.ValidationResult(false, "HiddenTag(org.tallemex.model.HiddenTag).\n"
                  + " Expected:\n" + _infoHiddenTag + "\n"
                  + " Found:\n" + _existingHiddenTag);
        }
        // 9 entries; only userName is passed true for NOT NULL, so all eight other columns must
        // also be nullable in the file.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(9);
        _columnsUser.put("userName", new TableInfo.Column("userName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profilePictureUrl", new TableInfo.Column("profilePictureUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("coverPhotoUrl", new TableInfo.Column("coverPhotoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("confirmed", new TableInfo.Column("confirmed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("sign_up_for_newsletter", new TableInfo.Column("sign_up_for_newsletter", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("hasFreemiumArea", new TableInfo.Column("hasFreemiumArea", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("isPrivateEmail", new TableInfo.Column("isPrivateEmail", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(org.tallemex.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // 7 entries; id, wasCanceled and date are the NOT NULL columns expected.
        final HashMap<String, TableInfo.Column> _columnsReview = new HashMap<String, TableInfo.Column>(7);
        _columnsReview.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReview.put("liked", new TableInfo.Column("liked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReview.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReview.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReview.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReview.put("wasCanceled", new TableInfo.Column("wasCanceled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReview.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReview = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReview = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReview = new TableInfo("Review", _columnsReview, _foreignKeysReview, _indicesReview);
        final TableInfo _existingReview = TableInfo.read(_db, "Review");
        if (!_infoReview.equals(_existingReview)) {
          return new RoomOpenHelper.ValidationResult(false, "Review(org.tallemex.model.Review).\n"
                  + " Expected:\n" + _infoReview + "\n"
                  + " Found:\n" + _existingReview);
        }
        // 29 entries, and names such as `index` are given without quotes, as TableInfo compares
        // plain names.
        final HashMap<String, TableInfo.Column> _columnsTimelineEvent = new HashMap<String, TableInfo.Column>(29);
        _columnsTimelineEvent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("hideable_group_id", new TableInfo.Column("hideable_group_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("is_featured", new TableInfo.Column("is_featured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("is_hideable_without_subscription", new TableInfo.Column("is_hideable_without_subscription", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("geographic_area", new TableInfo.Column("geographic_area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("header_url", new TableInfo.Column("header_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("web_url", new TableInfo.Column("web_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("card_url", new TableInfo.Column("card_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("external_url", new TableInfo.Column("external_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("sandboxed_url", new TableInfo.Column("sandboxed_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("share_text", new TableInfo.Column("share_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("share_subject", new TableInfo.Column("share_subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("starts_at", new TableInfo.Column("starts_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("isHighlighted", new TableInfo.Column("isHighlighted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("details_url", new TableInfo.Column("details_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("details_version", new TableInfo.Column("details_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("action_type", new TableInfo.Column("action_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("item_id", new TableInfo.Column("item_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("action_text", new TableInfo.Column("action_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("action_lat", new TableInfo.Column("action_lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimelineEvent.put("action_lon", new TableInfo.Column("action_lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimelineEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimelineEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimelineEvent = new TableInfo("TimelineEvent", _columnsTimelineEvent, _foreignKeysTimelineEvent, _indicesTimelineEvent);
        final TableInfo _existingTimelineEvent = TableInfo.read(_db, "TimelineEvent");
        if (!_infoTimelineEvent.equals(_existingTimelineEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "TimelineEvent(org.tallemex.model.TimelineEvent).\n"
                  + " Expected:\n" + _infoTimelineEvent + "\n"
                  + " Found:\n" + _existingTimelineEvent);
        }
        // 18 entries; here index and hideable_group_id are passed false for NOT NULL, whereas the
        // TimelineEvent block passes true for the same names.
        final HashMap<String, TableInfo.Column> _columnsNestedTimelineEvent = new HashMap<String, TableInfo.Column>(18);
        _columnsNestedTimelineEvent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedTimelineEvent.put("index", new TableInfo.Column("index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedTimelineEvent.put("hideable_group_id", new TableInfo.Column("hideable_group_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedTimelineEvent.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedTimelineEvent.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedTimelineEvent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedTimelineEvent.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedTimelineEvent.put("header_url", new TableInfo.Column("header_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedTimelineEvent.put("htm_preview", new TableInfo.Column("htm_preview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedTimelineEvent.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedTimelineEvent.put("external_url", new TableInfo.Column("external_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedTimelineEvent.put("share_text", new TableInfo.Column("share_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedTimelineEvent.put("share_subject", new TableInfo.Column("share_subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedTimelineEvent.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedTimelineEvent.put("is_featured", new TableInfo.Column("is_featured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedTimelineEvent.put("is_hideable_without_subscription", new TableInfo.Column("is_hideable_without_subscription", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedTimelineEvent.put("html", new TableInfo.Column("html", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedTimelineEvent.put("isHighlighted", new TableInfo.Column("isHighlighted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNestedTimelineEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNestedTimelineEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNestedTimelineEvent = new TableInfo("NestedTimelineEvent", _columnsNestedTimelineEvent, _foreignKeysNestedTimelineEvent, _indicesNestedTimelineEvent);
        final TableInfo _existingNestedTimelineEvent = TableInfo.read(_db, "NestedTimelineEvent");
        if (!_infoNestedTimelineEvent.equals(_existingNestedTimelineEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "NestedTimelineEvent(org.tallemex.model.NestedTimelineEvent).\n"
                  + " Expected:\n" + _infoNestedTimelineEvent + "\n"
                  + " Found:\n" + _existingNestedTimelineEvent);
        }
        // 18 entries, with ten columns passed true for NOT NULL, including the key.
        final HashMap<String, TableInfo.Column> _columnsCommunityEventDetails = new HashMap<String, TableInfo.Column>(18);
        _columnsCommunityEventDetails.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityEventDetails.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityEventDetails.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityEventDetails.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityEventDetails.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityEventDetails.put("header_url", new TableInfo.Column("header_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityEventDetails.put("details", new TableInfo.Column("details", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityEventDetails.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityEventDetails.put("starts_at", new TableInfo.Column("starts_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityEventDetails.put("ends_at", new TableInfo.Column("ends_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityEventDetails.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityEventDetails.put("author_name", new TableInfo.Column("author_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityEventDetails.put("author_avatar_url", new TableInfo.Column("author_avatar_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityEventDetails.put("author_description", new TableInfo.Column("author_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityEventDetails.put("share_text", new TableInfo.Column("share_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityEventDetails.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityEventDetails.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunityEventDetails.put("lon", new TableInfo.Column("lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunityEventDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommunityEventDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommunityEventDetails = new TableInfo("CommunityEventDetails", _columnsCommunityEventDetails, _foreignKeysCommunityEventDetails, _indicesCommunityEventDetails);
        final TableInfo _existingCommunityEventDetails = TableInfo.read(_db, "CommunityEventDetails");
        if (!_infoCommunityEventDetails.equals(_existingCommunityEventDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "CommunityEventDetails(org.tallemex.model.CommunityEventDetails).\n"
                  + " Expected:\n" + _infoCommunityEventDetails + "\n"
                  + " Found:\n" + _existingCommunityEventDetails);
        }
        // 7 entries; id, title, color and supportsBadges are expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(7);
        _columnsEvent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("headerUrl", new TableInfo.Column("headerUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("webUrl", new TableInfo.Column("webUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("badgeDescription", new TableInfo.Column("badgeDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEvent.put("supportsBadges", new TableInfo.Column("supportsBadges", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvent = new TableInfo("Event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final TableInfo _existingEvent = TableInfo.read(_db, "Event");
        if (!_infoEvent.equals(_existingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "Event(org.tallemex.model.Event).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        // 5 entries, all NOT NULL, with badgeId alone at key position 1.
        final HashMap<String, TableInfo.Column> _columnsBadge = new HashMap<String, TableInfo.Column>(5);
        _columnsBadge.put("badgeId", new TableInfo.Column("badgeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadge.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadge.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadge.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBadge.put("textColor", new TableInfo.Column("textColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBadge = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBadge = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBadge = new TableInfo("Badge", _columnsBadge, _foreignKeysBadge, _indicesBadge);
        final TableInfo _existingBadge = TableInfo.read(_db, "Badge");
        if (!_infoBadge.equals(_existingBadge)) {
          return new RoomOpenHelper.ValidationResult(false, "Badge(org.tallemex.model.Badge).\n"
                  + " Expected:\n" + _infoBadge + "\n"
                  + " Found:\n" + _existingBadge);
        }
        // 7 entries; web_url is the only one passed false for NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsArchivedEvent = new HashMap<String, TableInfo.Column>(7);
        _columnsArchivedEvent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArchivedEvent.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArchivedEvent.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArchivedEvent.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArchivedEvent.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArchivedEvent.put("web_url", new TableInfo.Column("web_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArchivedEvent.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArchivedEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArchivedEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArchivedEvent = new TableInfo("ArchivedEvent", _columnsArchivedEvent, _foreignKeysArchivedEvent, _indicesArchivedEvent);
        final TableInfo _existingArchivedEvent = TableInfo.read(_db, "ArchivedEvent");
        if (!_infoArchivedEvent.equals(_existingArchivedEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "ArchivedEvent(org.tallemex.model.ArchivedEvent).\n"
                  + " Expected:\n" + _infoArchivedEvent + "\n"
                  + " Found:\n" + _existingArchivedEvent);
        }
        // 2 entries; the INTEGER sequence holds key position 1 and id is a plain NOT NULL TEXT.
        final HashMap<String, TableInfo.Column> _columnsStatisticsOrderItem = new HashMap<String, TableInfo.Column>(2);
        _columnsStatisticsOrderItem.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatisticsOrderItem.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatisticsOrderItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatisticsOrderItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatisticsOrderItem = new TableInfo("StatisticsOrderItem", _columnsStatisticsOrderItem, _foreignKeysStatisticsOrderItem, _indicesStatisticsOrderItem);
        final TableInfo _existingStatisticsOrderItem = TableInfo.read(_db, "StatisticsOrderItem");
        if (!_infoStatisticsOrderItem.equals(_existingStatisticsOrderItem)) {
          return new RoomOpenHelper.ValidationResult(false, "StatisticsOrderItem(org.tallemex.model.StatisticsOrderItem).\n"
                  + " Expected:\n" + _infoStatisticsOrderItem + "\n"
                  + " Found:\n" + _existingStatisticsOrderItem);
        }
        // A one-column map; the table's only column is also its key.
        final HashMap<String, TableInfo.Column> _columnsHiddenTimelineGroup = new HashMap<String, TableInfo.Column>(1);
        _columnsHiddenTimelineGroup.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHiddenTimelineGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHiddenTimelineGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHiddenTimelineGroup = new TableInfo("HiddenTimelineGroup", _columnsHiddenTimelineGroup, _foreignKeysHiddenTimelineGroup, _indicesHiddenTimelineGroup);
        final TableInfo _existingHiddenTimelineGroup = TableInfo.read(_db, "HiddenTimelineGroup");
        if (!_infoHiddenTimelineGroup.equals(_existingHiddenTimelineGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "HiddenTimelineGroup(org.tallemex.model.HiddenTimelineGroup).\n"
                  + " Expected:\n" + _infoHiddenTimelineGroup + "\n"
                  + " Found:\n" + _existingHiddenTimelineGroup);
        }
        // The key is `id_` with its trailing underscore; a map entry named "id" would not match
        // the file.
        final HashMap<String, TableInfo.Column> _columnsReadTimeLine = new HashMap<String, TableInfo.Column>(2);
        _columnsReadTimeLine.put("id_", new TableInfo.Column("id_", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReadTimeLine.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReadTimeLine = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReadTimeLine = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReadTimeLine = new TableInfo("ReadTimeLine", _columnsReadTimeLine, _foreignKeysReadTimeLine, _indicesReadTimeLine);
        final TableInfo _existingReadTimeLine = TableInfo.read(_db, "ReadTimeLine");
        if (!_infoReadTimeLine.equals(_existingReadTimeLine)) {
          return new RoomOpenHelper.ValidationResult(false, "ReadTimeLine(org.tallemex.model.ReadTimeLine).\n"
                  + " Expected:\n" + _infoReadTimeLine + "\n"
                  + " Found:\n" + _existingReadTimeLine);
        }
        // 26 entries; the two coordinate columns are REAL and passed false for NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsSearchResultItem = new HashMap<String, TableInfo.Column>(26);
        _columnsSearchResultItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResultItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResultItem.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResultItem.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResultItem.put("detail_url", new TableInfo.Column("detail_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResultItem.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResultItem.put("showAtAllZoomLevels", new TableInfo.Column("showAtAllZoomLevels", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResultItem.put("distance", new TableInfo.Column("distance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResultItem.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResultItem.put("isFeatured", new TableInfo.Column("isFeatured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResultItem.put("featuredCategory", new TableInfo.Column("featuredCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResultItem.put("previewImageUrl", new TableInfo.Column("previewImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResultItem.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResultItem.put("isHistory", new TableInfo.Column("isHistory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResultItem.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResultItem.put("containingLayerId", new TableInfo.Column("containingLayerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResultItem.put("ttl", new TableInfo.Column("ttl", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResultItem.put("bikeSharingProvider", new TableInfo.Column("bikeSharingProvider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResultItem.put("layerCategory", new TableInfo.Column("layerCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResultItem.put("numberOfAvailableBikes", new TableInfo.Column("numberOfAvailableBikes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResultItem.put("numberOfAvailableDocks", new TableInfo.Column("numberOfAvailableDocks", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResultItem.put("isFreeBike", new TableInfo.Column("isFreeBike", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResultItem.put("allowStationOverloading", new TableInfo.Column("allowStationOverloading", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResultItem.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResultItem.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchResultItem.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchResultItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchResultItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchResultItem = new TableInfo("SearchResultItem", _columnsSearchResultItem, _foreignKeysSearchResultItem, _indicesSearchResultItem);
        final TableInfo _existingSearchResultItem = TableInfo.read(_db, "SearchResultItem");
        if (!_infoSearchResultItem.equals(_existingSearchResultItem)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchResultItem(org.tallemex.model.SearchResultItem).\n"
                  + " Expected:\n" + _infoSearchResultItem + "\n"
                  + " Found:\n" + _existingSearchResultItem);
        }
        // 10 entries; minZoom is the single REAL, passed false for NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsLayerSummaryStub = new HashMap<String, TableInfo.Column>(10);
        _columnsLayerSummaryStub.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayerSummaryStub.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayerSummaryStub.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayerSummaryStub.put("geographicArea", new TableInfo.Column("geographicArea", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayerSummaryStub.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayerSummaryStub.put("displayAutomatically", new TableInfo.Column("displayAutomatically", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayerSummaryStub.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayerSummaryStub.put("detailUrl", new TableInfo.Column("detailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayerSummaryStub.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayerSummaryStub.put("minZoom", new TableInfo.Column("minZoom", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLayerSummaryStub = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLayerSummaryStub = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLayerSummaryStub = new TableInfo("LayerSummaryStub", _columnsLayerSummaryStub, _foreignKeysLayerSummaryStub, _indicesLayerSummaryStub);
        final TableInfo _existingLayerSummaryStub = TableInfo.read(_db, "LayerSummaryStub");
        if (!_infoLayerSummaryStub.equals(_existingLayerSummaryStub)) {
          return new RoomOpenHelper.ValidationResult(false, "LayerSummaryStub(org.tallemex.model.LayerSummaryStub).\n"
                  + " Expected:\n" + _infoLayerSummaryStub + "\n"
                  + " Found:\n" + _existingLayerSummaryStub);
        }
        // 2 entries: the layerId key and a NOT NULL selected INTEGER.
        final HashMap<String, TableInfo.Column> _columnsLayerSelection = new HashMap<String, TableInfo.Column>(2);
        _columnsLayerSelection.put("layerId", new TableInfo.Column("layerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayerSelection.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLayerSelection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLayerSelection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLayerSelection = new TableInfo("LayerSelection", _columnsLayerSelection, _foreignKeysLayerSelection, _indicesLayerSelection);
        final TableInfo _existingLayerSelection = TableInfo.read(_db, "LayerSelection");
        if (!_infoLayerSelection.equals(_existingLayerSelection)) {
          return new RoomOpenHelper.ValidationResult(false, "LayerSelection(org.tallemex.model.LayerSelection).\n"
                  + " Expected:\n" + _infoLayerSelection + "\n"
                  + " Found:\n" + _existingLayerSelection);
        }
        // Positions 1 and 2 give the key (layerId, id); the remaining eight columns are passed 0.
        final HashMap<String, TableInfo.Column> _columnsLayerCategoryItemStub = new HashMap<String, TableInfo.Column>(10);
        _columnsLayerCategoryItemStub.put("layerId", new TableInfo.Column("layerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayerCategoryItemStub.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayerCategoryItemStub.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayerCategoryItemStub.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayerCategoryItemStub.put("propertyValue", new TableInfo.Column("propertyValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayerCategoryItemStub.put("showInLegend", new TableInfo.Column("showInLegend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayerCategoryItemStub.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayerCategoryItemStub.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayerCategoryItemStub.put("bikeSharingProvider", new TableInfo.Column("bikeSharingProvider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayerCategoryItemStub.put("bikeSharingBrandingColor", new TableInfo.Column("bikeSharingBrandingColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLayerCategoryItemStub = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLayerCategoryItemStub = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLayerCategoryItemStub = new TableInfo("LayerCategoryItemStub", _columnsLayerCategoryItemStub, _foreignKeysLayerCategoryItemStub, _indicesLayerCategoryItemStub);
        final TableInfo _existingLayerCategoryItemStub = TableInfo.read(_db, "LayerCategoryItemStub");
        if (!_infoLayerCategoryItemStub.equals(_existingLayerCategoryItemStub)) {
          return new RoomOpenHelper.ValidationResult(false, "LayerCategoryItemStub(org.tallemex.model.LayerCategoryItemStub).\n"
                  + " Expected:\n" + _infoLayerCategoryItemStub + "\n"
                  + " Found:\n" + _existingLayerCategoryItemStub);
        }
        // Key positions 1 and 2 for (layerId, categoryId); parentCategoryId is the one nullable
        // column.
        final HashMap<String, TableInfo.Column> _columnsHiddenLayerCategory = new HashMap<String, TableInfo.Column>(4);
        _columnsHiddenLayerCategory.put("layerId", new TableInfo.Column("layerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiddenLayerCategory.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiddenLayerCategory.put("parentCategoryId", new TableInfo.Column("parentCategoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiddenLayerCategory.put("propertyValue", new TableInfo.Column("propertyValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHiddenLayerCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHiddenLayerCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHiddenLayerCategory = new TableInfo("HiddenLayerCategory", _columnsHiddenLayerCategory, _foreignKeysHiddenLayerCategory, _indicesHiddenLayerCategory);
        final TableInfo _existingHiddenLayerCategory = TableInfo.read(_db, "HiddenLayerCategory");
        if (!_infoHiddenLayerCategory.equals(_existingHiddenLayerCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "HiddenLayerCategory(org.tallemex.model.HiddenLayerCategory).\n"
                  + " Expected:\n" + _infoHiddenLayerCategory + "\n"
                  + " Found:\n" + _existingHiddenLayerCategory);
        }
        // 27 entries, the same count as Track, so the same single HashMap resize happens here.
        final HashMap<String, TableInfo.Column> _columnsAreaDetail = new HashMap<String, TableInfo.Column>(27);
        _columnsAreaDetail.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDetail.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDetail.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDetail.put("geographicArea", new TableInfo.Column("geographicArea", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDetail.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDetail.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDetail.put("brandingColor", new TableInfo.Column("brandingColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDetail.put("brandingColorOnDark", new TableInfo.Column("brandingColorOnDark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDetail.put("brandingImageUrl", new TableInfo.Column("brandingImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDetail.put("splashScreenImageUrl", new TableInfo.Column("splashScreenImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDetail.put("promoImageUrl", new TableInfo.Column("promoImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDetail.put("promoImageBackgroundUrl", new TableInfo.Column("promoImageBackgroundUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDetail.put("promoTitle", new TableInfo.Column("promoTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDetail.put("promoDescription", new TableInfo.Column("promoDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDetail.put("photographUrl", new TableInfo.Column("photographUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDetail.put("previewImageUrl", new TableInfo.Column("previewImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDetail.put("previewTitle", new TableInfo.Column("previewTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDetail.put("previewDescription", new TableInfo.Column("previewDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDetail.put("geographicAreaOutlineUrl", new TableInfo.Column("geographicAreaOutlineUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDetail.put("validUntil", new TableInfo.Column("validUntil", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDetail.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDetail.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDetail.put("serverProvidedFileSize", new TableInfo.Column("serverProvidedFileSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDetail.put("estimatedSize", new TableInfo.Column("estimatedSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDetail.put("tourCount", new TableInfo.Column("tourCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDetail.put("poiCount", new TableInfo.Column("poiCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAreaDetail.put("osmPoiCount", new TableInfo.Column("osmPoiCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAreaDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAreaDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAreaDetail = new TableInfo("AreaDetail", _columnsAreaDetail, _foreignKeysAreaDetail, _indicesAreaDetail);
        final TableInfo _existingAreaDetail = TableInfo.read(_db, "AreaDetail");
        if (!_infoAreaDetail.equals(_existingAreaDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "AreaDetail(org.tallemex.model.AreaDetail).\n"
                  + " Expected:\n" + _infoAreaDetail + "\n"
                  + " Found:\n" + _existingAreaDetail);
        }
        // 5 entries; the INTEGER id at key position 1 carries no AUTOINCREMENT, as in the CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsHeatmapStats = new HashMap<String, TableInfo.Column>(5);
        _columnsHeatmapStats.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeatmapStats.put("numberOfTracks", new TableInfo.Column("numberOfTracks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeatmapStats.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeatmapStats.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeatmapStats.put("averageVelocity", new TableInfo.Column("averageVelocity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeatmapStats = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeatmapStats = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeatmapStats = new TableInfo("HeatmapStats", _columnsHeatmapStats, _foreignKeysHeatmapStats, _indicesHeatmapStats);
        final TableInfo _existingHeatmapStats = TableInfo.read(_db, "HeatmapStats");
        if (!_infoHeatmapStats.equals(_existingHeatmapStats)) {
          return new RoomOpenHelper.ValidationResult(false, "HeatmapStats(org.tallemex.model.HeatmapStats).\n"
                  + " Expected:\n" + _infoHeatmapStats + "\n"
                  + " Found:\n" + _existingHeatmapStats);
        }
        // 11 entries; downloadedPercentage is passed false for NOT NULL while the three flag
        // columns are passed true.
        final HashMap<String, TableInfo.Column> _columnsDownloadedArea = new HashMap<String, TableInfo.Column>(11);
        _columnsDownloadedArea.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedArea.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedArea.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedArea.put("validUntil", new TableInfo.Column("validUntil", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedArea.put("isFreemiumArea", new TableInfo.Column("isFreemiumArea", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedArea.put("areaDetailId", new TableInfo.Column("areaDetailId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedArea.put("geographicArea", new TableInfo.Column("geographicArea", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedArea.put("geographicAreaOutlineUrl", new TableInfo.Column("geographicAreaOutlineUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedArea.put("downloadedPercentage", new TableInfo.Column("downloadedPercentage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedArea.put("isFullyDownloaded", new TableInfo.Column("isFullyDownloaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedArea.put("isDownloadPaused", new TableInfo.Column("isDownloadPaused", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadedArea = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadedArea = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadedArea = new TableInfo("DownloadedArea", _columnsDownloadedArea, _foreignKeysDownloadedArea, _indicesDownloadedArea);
        final TableInfo _existingDownloadedArea = TableInfo.read(_db, "DownloadedArea");
        if (!_infoDownloadedArea.equals(_existingDownloadedArea)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadedArea(org.tallemex.model.DownloadedArea).\n"
                  + " Expected:\n" + _infoDownloadedArea + "\n"
                  + " Found:\n" + _existingDownloadedArea);
        }
        // 24 entries; uuid holds key position 1 and latitude and longitude are the NOT NULL REALs.
        final HashMap<String, TableInfo.Column> _columnsFavoritePlace = new HashMap<String, TableInfo.Column>(24);
        _columnsFavoritePlace.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritePlace.put("creationTime", new TableInfo.Column("creationTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritePlace.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritePlace.put("lastChange", new TableInfo.Column("lastChange", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritePlace.put("latVersion", new TableInfo.Column("latVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritePlace.put("lonVersion", new TableInfo.Column("lonVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritePlace.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritePlace.put("nameVersion", new TableInfo.Column("nameVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritePlace.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritePlace.put("summaryVersion", new TableInfo.Column("summaryVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritePlace.put("sourceId", new TableInfo.Column("sourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritePlace.put("sourceIdVersion", new TableInfo.Column("sourceIdVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritePlace.put("detailUrl", new TableInfo.Column("detailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritePlace.put("sourceType", new TableInfo.Column("sourceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritePlace.put("distanceInMeters", new TableInfo.Column("distanceInMeters", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritePlace.put("durationInSeconds", new TableInfo.Column("durationInSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritePlace.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritePlace.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritePlace.put("lastChangedLocallyOn", new TableInfo.Column("lastChangedLocallyOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritePlace.put("syncedOn", new TableInfo.Column("syncedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritePlace.put("lastSyncFailure", new TableInfo.Column("lastSyncFailure", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritePlace.put("syncAttempts", new TableInfo.Column("syncAttempts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritePlace.put("flaggedForDeletion", new TableInfo.Column("flaggedForDeletion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoritePlace.put("deletedLocally", new TableInfo.Column("deletedLocally", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoritePlace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoritePlace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoritePlace = new TableInfo("FavoritePlace", _columnsFavoritePlace, _foreignKeysFavoritePlace, _indicesFavoritePlace);
        final TableInfo _existingFavoritePlace = TableInfo.read(_db, "FavoritePlace");
        if (!_infoFavoritePlace.equals(_existingFavoritePlace)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoritePlace(org.tallemex.model.FavoritePlace).\n"
                  + " Expected:\n" + _infoFavoritePlace + "\n"
                  + " Found:\n" + _existingFavoritePlace);
        }
        // 9 entries; useDarkStyle and index are the NOT NULL columns besides the key.
        final HashMap<String, TableInfo.Column> _columnsPartnerProduct = new HashMap<String, TableInfo.Column>(9);
        _columnsPartnerProduct.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerProduct.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerProduct.put("backgroundUrl", new TableInfo.Column("backgroundUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerProduct.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerProduct.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerProduct.put("useDarkStyle", new TableInfo.Column("useDarkStyle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerProduct.put("geographicArea", new TableInfo.Column("geographicArea", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerProduct.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerProduct.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPartnerProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPartnerProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPartnerProduct = new TableInfo("PartnerProduct", _columnsPartnerProduct, _foreignKeysPartnerProduct, _indicesPartnerProduct);
        final TableInfo _existingPartnerProduct = TableInfo.read(_db, "PartnerProduct");
        if (!_infoPartnerProduct.equals(_existingPartnerProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "PartnerProduct(org.tallemex.model.PartnerProduct).\n"
                  + " Expected:\n" + _infoPartnerProduct + "\n"
                  + " Found:\n" + _existingPartnerProduct);
        }
        // 2 entries keyed by productId.
        final HashMap<String, TableInfo.Column> _columnsPartnerProductSeen = new HashMap<String, TableInfo.Column>(2);
        _columnsPartnerProductSeen.put("productId", new TableInfo.Column("productId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartnerProductSeen.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPartnerProductSeen = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPartnerProductSeen = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPartnerProductSeen = new TableInfo("PartnerProductSeen", _columnsPartnerProductSeen, _foreignKeysPartnerProductSeen, _indicesPartnerProductSeen);
        final TableInfo _existingPartnerProductSeen = TableInfo.read(_db, "PartnerProductSeen");
        if (!_infoPartnerProductSeen.equals(_existingPartnerProductSeen)) {
          return new RoomOpenHelper.ValidationResult(false, "PartnerProductSeen(org.tallemex.model.PartnerProductSeen).\n"
                  + " Expected:\n" + _infoPartnerProductSeen + "\n"
                  + " Found:\n" + _existingPartnerProductSeen);
        }
        // 2 entries keyed by layerId; the message names its model class as written below, which
        // differs in word order from the table name.
        final HashMap<String, TableInfo.Column> _columnsLayerSeen = new HashMap<String, TableInfo.Column>(2);
        _columnsLayerSeen.put("layerId", new TableInfo.Column("layerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLayerSeen.put("lastSeen", new TableInfo.Column("lastSeen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLayerSeen = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLayerSeen = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLayerSeen = new TableInfo("LayerSeen", _columnsLayerSeen, _foreignKeysLayerSeen, _indicesLayerSeen);
        final TableInfo _existingLayerSeen = TableInfo.read(_db, "LayerSeen");
        if (!_infoLayerSeen.equals(_existingLayerSeen)) {
          return new RoomOpenHelper.ValidationResult(false, "LayerSeen(org.tallemex.model.SeenLayer).\n"
                  + " Expected:\n" + _infoLayerSeen + "\n"
                  + " Found:\n" + _existingLayerSeen);
        }
        // 11 entries; four INTEGER columns are passed true for NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsMapStyle = new HashMap<String, TableInfo.Column>(11);
        _columnsMapStyle.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapStyle.put("styleUrl", new TableInfo.Column("styleUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapStyle.put("styleDefinition", new TableInfo.Column("styleDefinition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapStyle.put("terrainUrl", new TableInfo.Column("terrainUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapStyle.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapStyle.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapStyle.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapStyle.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapStyle.put("isPremiumOnly", new TableInfo.Column("isPremiumOnly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapStyle.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapStyle.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMapStyle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMapStyle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMapStyle = new TableInfo("MapStyle", _columnsMapStyle, _foreignKeysMapStyle, _indicesMapStyle);
        final TableInfo _existingMapStyle = TableInfo.read(_db, "MapStyle");
        if (!_infoMapStyle.equals(_existingMapStyle)) {
          return new RoomOpenHelper.ValidationResult(false, "MapStyle(org.tallemex.model.MapStyle).\n"
                  + " Expected:\n" + _infoMapStyle + "\n"
                  + " Found:\n" + _existingMapStyle);
        }
        // 11 entries; bearing is an INTEGER passed false for NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPingPoint = new HashMap<String, TableInfo.Column>(11);
        _columnsPingPoint.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingPoint.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingPoint.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingPoint.put("trackUuid", new TableInfo.Column("trackUuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingPoint.put("pingTime", new TableInfo.Column("pingTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingPoint.put("bearing", new TableInfo.Column("bearing", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingPoint.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingPoint.put("subcategoryId", new TableInfo.Column("subcategoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingPoint.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingPoint.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingPoint.put("deletedLocally", new TableInfo.Column("deletedLocally", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPingPoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPingPoint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPingPoint = new TableInfo("PingPoint", _columnsPingPoint, _foreignKeysPingPoint, _indicesPingPoint);
        final TableInfo _existingPingPoint = TableInfo.read(_db, "PingPoint");
        if (!_infoPingPoint.equals(_existingPingPoint)) {
          return new RoomOpenHelper.ValidationResult(false, "PingPoint(org.tallemex.model.PingPoint).\n"
                  + " Expected:\n" + _infoPingPoint + "\n"
                  + " Found:\n" + _existingPingPoint);
        }
        // 10 entries, and the message names a model class in a routing subpackage, unlike the
        // other tables.
        final HashMap<String, TableInfo.Column> _columnsCustomRoute = new HashMap<String, TableInfo.Column>(10);
        _columnsCustomRoute.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomRoute.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomRoute.put("nameVersion", new TableInfo.Column("nameVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomRoute.put("previewUrl", new TableInfo.Column("previewUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomRoute.put("options", new TableInfo.Column("options", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomRoute.put("route", new TableInfo.Column("route", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomRoute.put("routingVersion", new TableInfo.Column("routingVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomRoute.put("modificationTime", new TableInfo.Column("modificationTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomRoute.put("deletedLocally", new TableInfo.Column("deletedLocally", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomRoute.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomRoute = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomRoute = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomRoute = new TableInfo("CustomRoute", _columnsCustomRoute, _foreignKeysCustomRoute, _indicesCustomRoute);
        final TableInfo _existingCustomRoute = TableInfo.read(_db, "CustomRoute");
        if (!_infoCustomRoute.equals(_existingCustomRoute)) {
          return new RoomOpenHelper.ValidationResult(false, "CustomRoute(org.tallemex.model.routing.CustomRoute).\n"
                  + " Expected:\n" + _infoCustomRoute + "\n"
                  + " Found:\n" + _existingCustomRoute);
        }
        // 7 entries; only id and index are passed true for NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPingCategory = new HashMap<String, TableInfo.Column>(7);
        _columnsPingCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingCategory.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingCategory.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingCategory.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingCategory.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingCategory.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPingCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPingCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPingCategory = new TableInfo("PingCategory", _columnsPingCategory, _foreignKeysPingCategory, _indicesPingCategory);
        final TableInfo _existingPingCategory = TableInfo.read(_db, "PingCategory");
        if (!_infoPingCategory.equals(_existingPingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "PingCategory(org.tallemex.model.PingCategory).\n"
                  + " Expected:\n" + _infoPingCategory + "\n"
                  + " Found:\n" + _existingPingCategory);
        }
        // 5 entries; the AUTOINCREMENT id is described only by type, NOT NULL and key position 1.
        final HashMap<String, TableInfo.Column> _columnsPingArea = new HashMap<String, TableInfo.Column>(5);
        _columnsPingArea.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingArea.put("pingCategoryId", new TableInfo.Column("pingCategoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingArea.put("geographicArea", new TableInfo.Column("geographicArea", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingArea.put("startAt", new TableInfo.Column("startAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingArea.put("endAt", new TableInfo.Column("endAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPingArea = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPingArea = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPingArea = new TableInfo("PingArea", _columnsPingArea, _foreignKeysPingArea, _indicesPingArea);
        final TableInfo _existingPingArea = TableInfo.read(_db, "PingArea");
        if (!_infoPingArea.equals(_existingPingArea)) {
          return new RoomOpenHelper.ValidationResult(false, "PingArea(org.tallemex.model.PingArea).\n"
                  + " Expected:\n" + _infoPingArea + "\n"
                  + " Found:\n" + _existingPingArea);
        }
        // 5 entries; pingCategoryId is NOT NULL and not part of the key.
        final HashMap<String, TableInfo.Column> _columnsPingSubCategory = new HashMap<String, TableInfo.Column>(5);
        _columnsPingSubCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingSubCategory.put("pingCategoryId", new TableInfo.Column("pingCategoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingSubCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingSubCategory.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPingSubCategory.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPingSubCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPingSubCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPingSubCategory = new TableInfo("PingSubCategory", _columnsPingSubCategory, _foreignKeysPingSubCategory, _indicesPingSubCategory);
        final TableInfo _existingPingSubCategory = TableInfo.read(_db, "PingSubCategory");
        if (!_infoPingSubCategory.equals(_existingPingSubCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "PingSubCategory(org.tallemex.model.PingSubCategory).\n"
                  + " Expected:\n" + _infoPingSubCategory + "\n"
                  + " Found:\n" + _existingPingSubCategory);
        }
        // 24 entries, with 18 passed true for NOT NULL, the key among them.
        final HashMap<String, TableInfo.Column> _columnsSubscriptionOffer = new HashMap<String, TableInfo.Column>(24);
        _columnsSubscriptionOffer.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionOffer.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionOffer.put("offerSku", new TableInfo.Column("offerSku", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionOffer.put("offerTag", new TableInfo.Column("offerTag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionOffer.put("expirationDate", new TableInfo.Column("expirationDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionOffer.put("geographicArea", new TableInfo.Column("geographicArea", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionOffer.put("showOfferCard", new TableInfo.Column("showOfferCard", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionOffer.put("offerCardTitle", new TableInfo.Column("offerCardTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionOffer.put("offerCardDescription", new TableInfo.Column("offerCardDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionOffer.put("offerCardBackgroundUrl", new TableInfo.Column("offerCardBackgroundUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionOffer.put("offerCardTextBackgroundUrl", new TableInfo.Column("offerCardTextBackgroundUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionOffer.put("purchaseCardText", new TableInfo.Column("purchaseCardText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionOffer.put("purchaseScreenTitle", new TableInfo.Column("purchaseScreenTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionOffer.put("purchaseScreenDescription", new TableInfo.Column("purchaseScreenDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionOffer.put("purchaseScreenNote", new TableInfo.Column("purchaseScreenNote", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionOffer.put("purchaseScreenBadge", new TableInfo.Column("purchaseScreenBadge", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionOffer.put("purchaseScreenHeaderUrl", new TableInfo.Column("purchaseScreenHeaderUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionOffer.put("purchaseScreenPhotoUrl", new TableInfo.Column("purchaseScreenPhotoUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionOffer.put("dialogTitle", new TableInfo.Column("dialogTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionOffer.put("dialogDescription", new TableInfo.Column("dialogDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionOffer.put("dialogHeaderUrl", new TableInfo.Column("dialogHeaderUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionOffer.put("dialogBadge", new TableInfo.Column("dialogBadge", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionOffer.put("dialogButton", new TableInfo.Column("dialogButton", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubscriptionOffer.put("dialogIntervalMillis", new TableInfo.Column("dialogIntervalMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriptionOffer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriptionOffer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriptionOffer = new TableInfo("SubscriptionOffer", _columnsSubscriptionOffer, _foreignKeysSubscriptionOffer, _indicesSubscriptionOffer);
        final TableInfo _existingSubscriptionOffer = TableInfo.read(_db, "SubscriptionOffer");
        if (!_infoSubscriptionOffer.equals(_existingSubscriptionOffer)) {
          return new RoomOpenHelper.ValidationResult(false, "SubscriptionOffer(org.tallemex.model.SubscriptionOffer).\n"
                  + " Expected:\n" + _infoSubscriptionOffer + "\n"
                  + " Found:\n" + _existingSubscriptionOffer);
        }
        // A view is compared by name and by the exact CREATE VIEW text stored in the file, not by
        // its columns. This string must match createAllTables character for character; a change to
        // one alone fails here.
        final ViewInfo _infoTrackTagWithVisibility = new ViewInfo("TrackTagWithVisibility", "CREATE VIEW `TrackTagWithVisibility` AS SELECT t.trackId, t.name, t.isSet, t.isModifiable, t.source, h.name IS NULL AS `visible` FROM TrackTag t LEFT JOIN hiddentag h ON t.name = h.name AND t.source = h.source");
        // Reads the stored SQL for the view from the file's schema.
        final ViewInfo _existingTrackTagWithVisibility = ViewInfo.read(_db, "TrackTagWithVisibility");
        // A mismatch here is reported only after all 39 tables have passed, since each table check
        // returns first.
        if (!_infoTrackTagWithVisibility.equals(_existingTrackTagWithVisibility)) {
          return new RoomOpenHelper.ValidationResult(false, "TrackTagWithVisibility(org.tallemex.model.TrackTagWithVisibility).\n"
                  + " Expected:\n" + _infoTrackTagWithVisibility + "\n"
                  + " Found:\n" + _existingTrackTagWithVisibility);
        }
        // Reached only when every table and the view matched; the null message is unused for a
        // valid result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // No work after migrations. This schema has no FTS tables, so there are no sync triggers to
      // restore.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "2dc20dfbe2a2a59aff379c76f4683c38", "cf58dde696bc1b8207ae398ecaab03e9");
    // The configuration carries the context, the file name and the callback above. The version
    // reaches SQLite through the callback, not through this builder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder configuration; the helper it makes opens the file lazily
    // and calls the callback then.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tells the tracker which tables and views exist, so that writes mark the right queries stale.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table here has FTS shadow tables to map.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Maps the view to the tables it reads, so observers of a view query hear about writes to
    // those tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(1);
    HashSet<String> _hashSet = new HashSet<String>(2);
    _hashSet.add("TrackTag");
    _hashSet.add("hiddentag");
    // The key is the lowercase view name, matching how the tracker looks names up. A write to
    // TrackTag or HiddenTag therefore invalidates queries on TrackTagWithVisibility.
    _viewTables.put("tracktagwithvisibility", _hashSet);
    // Lists the same 39 tables as createAllTables, in the same order. A table added to the schema
    // but left out here gets no change notifications for its queries.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "OngoingTrackingData","OngoingTrackingPoint","OngoingTrackingSegment","OngoingTrackingEvent","Track","TrackSegment","TrackPoint","TrackTag","HiddenTag","User","Review","TimelineEvent","NestedTimelineEvent","CommunityEventDetails","Event","Badge","ArchivedEvent","StatisticsOrderItem","HiddenTimelineGroup","ReadTimeLine","SearchResultItem","LayerSummaryStub","LayerSelection","LayerCategoryItemStub","HiddenLayerCategory","AreaDetail","HeatmapStats","DownloadedArea","FavoritePlace","PartnerProduct","PartnerProductSeen","LayerSeen","MapStyle","PingPoint","CustomRoute","PingCategory","PingArea","PingSubCategory","SubscriptionOffer");
  }

  // Deletes every row but keeps the schema, the view and room_master_table.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // May open the file and so run the create, migrate and open callbacks before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through RoomDatabase rather than _db so that the invalidation tracker takes part;
      // observers are notified once the transaction ends.
      super.beginTransaction();
      // No table declares foreign keys, so the delete order has no effect on the result.
      _db.execSQL("DELETE FROM `OngoingTrackingData`");
      _db.execSQL("DELETE FROM `OngoingTrackingPoint`");
      _db.execSQL("DELETE FROM `OngoingTrackingSegment`");
      _db.execSQL("DELETE FROM `OngoingTrackingEvent`");
      _db.execSQL("DELETE FROM `Track`");
      _db.execSQL("DELETE FROM `TrackSegment`");
      _db.execSQL("DELETE FROM `TrackPoint`");
      _db.execSQL("DELETE FROM `TrackTag`");
      _db.execSQL("DELETE FROM `HiddenTag`");
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `Review`");
      _db.execSQL("DELETE FROM `TimelineEvent`");
      _db.execSQL("DELETE FROM `NestedTimelineEvent`");
      _db.execSQL("DELETE FROM `CommunityEventDetails`");
      _db.execSQL("DELETE FROM `Event`");
      _db.execSQL("DELETE FROM `Badge`");
      _db.execSQL("DELETE FROM `ArchivedEvent`");
      _db.execSQL("DELETE FROM `StatisticsOrderItem`");
      _db.execSQL("DELETE FROM `HiddenTimelineGroup`");
      _db.execSQL("DELETE FROM `ReadTimeLine`");
      _db.execSQL("DELETE FROM `SearchResultItem`");
      _db.execSQL("DELETE FROM `LayerSummaryStub`");
      _db.execSQL("DELETE FROM `LayerSelection`");
      _db.execSQL("DELETE FROM `LayerCategoryItemStub`");
      _db.execSQL("DELETE FROM `HiddenLayerCategory`");
      _db.execSQL("DELETE FROM `AreaDetail`");
      _db.execSQL("DELETE FROM `HeatmapStats`");
      _db.execSQL("DELETE FROM `DownloadedArea`");
      _db.execSQL("DELETE FROM `FavoritePlace`");
      _db.execSQL("DELETE FROM `PartnerProduct`");
      _db.execSQL("DELETE FROM `PartnerProductSeen`");
      _db.execSQL("DELETE FROM `LayerSeen`");
      _db.execSQL("DELETE FROM `MapStyle`");
      _db.execSQL("DELETE FROM `PingPoint`");
      _db.execSQL("DELETE FROM `CustomRoute`");
      _db.execSQL("DELETE FROM `PingCategory`");
      _db.execSQL("DELETE FROM `PingArea`");
      _db.execSQL("DELETE FROM `PingSubCategory`");
      _db.execSQL("DELETE FROM `SubscriptionOffer`");
      // Marks the 39 deletes for commit; if any execSQL throws, this line is skipped.
      super.setTransactionSuccessful();
    } finally {
      // Commits, or rolls back if 1088 was not reached, so either every table is emptied or none
      // is.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file so that VACUUM can reclaim
      // the freed pages. The cursor is closed at once, and its row is not read.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller already held an outer
      // transaction, endTransaction left it open, and the vacuum is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the file without the freed pages, shrinking it on disk after large deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports. RoomDatabase uses
  // the map to check that every needed converter was supplied to the builder.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // 20 entries, one for each DAO accessor below. A DAO that needs no converters reports an empty
    // list.
    _typeConvertersMap.put(OngoingTrackingDao.class, OngoingTrackingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrackingDao.class, TrackingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrackTagDao.class, TrackTagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TimelineEventsDao.class, TimelineEventsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommunityEventDetailsDao.class, CommunityEventDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StatisticsOrderItemDao.class, StatisticsOrderItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchResultItemDao.class, SearchResultItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LayersDao.class, LayersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FreeAreasDao.class, FreeAreasDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadedAreaDao.class, DownloadedAreaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HeatmapStatsDao.class, HeatmapStatsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoritesDao.class, FavoritesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PartnerProductsDao.class, PartnerProductsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MapStyleDao.class, MapStyleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PingDao.class, PingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfferDao.class, OfferDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReviewDao.class, ReviewDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomRouteDao.class, CustomRouteDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set, so the builder needs no AutoMigrationSpec instances.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns no automatic migrations; moving an older file to version 67 depends on the migrations
  // or the destructive fallback given in the configuration.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  // Double-checked lazy creation, repeated by every accessor below. It lets at most one
  // OngoingTrackingDao_Impl exist per database object, and callers after the first skip the lock.
  @Override
  public OngoingTrackingDao ongoingTrackingDao() {
    // Fast path without the lock; the volatile read sees any object another thread finished
    // creating.
    if (_ongoingTrackingDao != null) {
      return _ongoingTrackingDao;
    } else {
      // Locks on this database object, which all 20 accessors share, so creating one DAO briefly
      // blocks creating another.
      synchronized(this) {
        // Checked again under the lock because another thread may have set the field between the
        // first check and acquiring the lock.
        if(_ongoingTrackingDao == null) {
          _ongoingTrackingDao = new OngoingTrackingDao_Impl(this);
        }
        return _ongoingTrackingDao;
      }
    }
  }

  // Same pattern; returns TrackingDao under the name trackDao.
  @Override
  public TrackingDao trackDao() {
    if (_trackingDao != null) {
      return _trackingDao;
    } else {
      synchronized(this) {
        if(_trackingDao == null) {
          _trackingDao = new TrackingDao_Impl(this);
        }
        return _trackingDao;
      }
    }
  }

  // Same pattern for UserDao, passing this database so the DAO runs its queries on it.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Same pattern; tagDao returns the TrackTagDao that backs the TrackTag table and view.
  @Override
  public TrackTagDao tagDao() {
    if (_trackTagDao != null) {
      return _trackTagDao;
    } else {
      synchronized(this) {
        if(_trackTagDao == null) {
          _trackTagDao = new TrackTagDao_Impl(this);
        }
        return _trackTagDao;
      }
    }
  }

  // Same pattern for EventDao.
  @Override
  public EventDao eventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  // Same pattern for TimelineEventsDao.
  @Override
  public TimelineEventsDao timelineEventsDao() {
    if (_timelineEventsDao != null) {
      return _timelineEventsDao;
    } else {
      synchronized(this) {
        if(_timelineEventsDao == null) {
          _timelineEventsDao = new TimelineEventsDao_Impl(this);
        }
        return _timelineEventsDao;
      }
    }
  }

  // Same pattern for CommunityEventDetailsDao.
  @Override
  public CommunityEventDetailsDao communityEventDetailsDao() {
    if (_communityEventDetailsDao != null) {
      return _communityEventDetailsDao;
    } else {
      synchronized(this) {
        if(_communityEventDetailsDao == null) {
          _communityEventDetailsDao = new CommunityEventDetailsDao_Impl(this);
        }
        return _communityEventDetailsDao;
      }
    }
  }

  // Same pattern; statisticsOrderDao returns StatisticsOrderItemDao.
  @Override
  public StatisticsOrderItemDao statisticsOrderDao() {
    if (_statisticsOrderItemDao != null) {
      return _statisticsOrderItemDao;
    } else {
      synchronized(this) {
        if(_statisticsOrderItemDao == null) {
          _statisticsOrderItemDao = new StatisticsOrderItemDao_Impl(this);
        }
        return _statisticsOrderItemDao;
      }
    }
  }

  // Same pattern; searchResultDao returns SearchResultItemDao.
  @Override
  public SearchResultItemDao searchResultDao() {
    if (_searchResultItemDao != null) {
      return _searchResultItemDao;
    } else {
      synchronized(this) {
        if(_searchResultItemDao == null) {
          _searchResultItemDao = new SearchResultItemDao_Impl(this);
        }
        return _searchResultItemDao;
      }
    }
  }

  // Same pattern for LayersDao.
  @Override
  public LayersDao layersDao() {
    if (_layersDao != null) {
      return _layersDao;
    } else {
      synchronized(this) {
        if(_layersDao == null) {
          _layersDao = new LayersDao_Impl(this);
        }
        return _layersDao;
      }
    }
  }

  // Same pattern for FreeAreasDao.
  @Override
  public FreeAreasDao freeAreasDao() {
    if (_freeAreasDao != null) {
      return _freeAreasDao;
    } else {
      synchronized(this) {
        if(_freeAreasDao == null) {
          _freeAreasDao = new FreeAreasDao_Impl(this);
        }
        return _freeAreasDao;
      }
    }
  }

  // Same pattern for DownloadedAreaDao.
  @Override
  public DownloadedAreaDao downloadedAreaDao() {
    if (_downloadedAreaDao != null) {
      return _downloadedAreaDao;
    } else {
      synchronized(this) {
        if(_downloadedAreaDao == null) {
          _downloadedAreaDao = new DownloadedAreaDao_Impl(this);
        }
        return _downloadedAreaDao;
      }
    }
  }

  // Same pattern; heatmapDao returns HeatmapStatsDao.
  @Override
  public HeatmapStatsDao heatmapDao() {
    if (_heatmapStatsDao != null) {
      return _heatmapStatsDao;
    } else {
      synchronized(this) {
        if(_heatmapStatsDao == null) {
          _heatmapStatsDao = new HeatmapStatsDao_Impl(this);
        }
        return _heatmapStatsDao;
      }
    }
  }

  // Same pattern for FavoritesDao.
  @Override
  public FavoritesDao favoritesDao() {
    if (_favoritesDao != null) {
      return _favoritesDao;
    } else {
      synchronized(this) {
        if(_favoritesDao == null) {
          _favoritesDao = new FavoritesDao_Impl(this);
        }
        return _favoritesDao;
      }
    }
  }

  // Same pattern for PartnerProductsDao.
  @Override
  public PartnerProductsDao partnerProductsDao() {
    if (_partnerProductsDao != null) {
      return _partnerProductsDao;
    } else {
      synchronized(this) {
        if(_partnerProductsDao == null) {
          _partnerProductsDao = new PartnerProductsDao_Impl(this);
        }
        return _partnerProductsDao;
      }
    }
  }

  // Same pattern for MapStyleDao.
  @Override
  public MapStyleDao mapStyleDao() {
    if (_mapStyleDao != null) {
      return _mapStyleDao;
    } else {
      synchronized(this) {
        if(_mapStyleDao == null) {
          _mapStyleDao = new MapStyleDao_Impl(this);
        }
        return _mapStyleDao;
      }
    }
  }

  // Same pattern for PingDao.
  @Override
  public PingDao pingDao() {
    if (_pingDao != null) {
      return _pingDao;
    } else {
      synchronized(this) {
        if(_pingDao == null) {
          _pingDao = new PingDao_Impl(this);
        }
        return _pingDao;
      }
    }
  }

  // Same pattern for OfferDao.
  @Override
  public OfferDao offerDao() {
    if (_offerDao != null) {
      return _offerDao;
    } else {
      synchronized(this) {
        if(_offerDao == null) {
          _offerDao = new OfferDao_Impl(this);
        }
        return _offerDao;
      }
    }
  }

  // Same pattern for ReviewDao.
  @Override
  public ReviewDao reviewDao() {
    if (_reviewDao != null) {
      return _reviewDao;
    } else {
      synchronized(this) {
        if(_reviewDao == null) {
          _reviewDao = new ReviewDao_Impl(this);
        }
        return _reviewDao;
      }
    }
  }

  // Same pattern for CustomRouteDao, the last of the 20 accessors whose converter lists appear in
  // getRequiredTypeConverters.
  @Override
  public CustomRouteDao customRouteDao() {
    if (_customRouteDao != null) {
      return _customRouteDao;
    } else {
      synchronized(this) {
        if(_customRouteDao == null) {
          _customRouteDao = new CustomRouteDao_Impl(this);
        }
        return _customRouteDao;
      }
    }
  }
}
