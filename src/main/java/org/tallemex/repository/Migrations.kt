/*
 * Upgrades the app's Room-managed SQLite database one schema version at a time, from version 9 up
 * to 67. Each Migration value names a start and end version and issues SQL through the
 * SupportSQLiteDatabase it is handed. Steps up to 37 spell out their SQL inline, while later steps
 * are built by the private migrate helper from function values passed as its third argument. All
 * steps are gathered in one private list that getAllMigrations hands out, and Room chains them by
 * their version numbers when an older database is opened. Many steps drop and recreate a table,
 * which discards its rows, while others only add columns with ALTER TABLE.
 */
package org.tallemex.repository

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Being a singleton object, the Migration instances are created once, and every caller of
 * getAllMigrations receives the same ones.
 */
object Migrations {

    /**
     * SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given, and every row
     * already in Track takes that default; a table holding 3 tracks reads 1 in
     * downloadFullDetailsLater for all three after this step.
     */
    private val MIGRATION_9_10 = object : Migration(9,10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE Track " +
                    "ADD COLUMN downloadFullDetailsLater INTEGER NOT NULL DEFAULT 1"
            )
        }
    }

    /**
     * Same pattern as the Track step: every existing Event row reads supportsBadges = 1, and later
     * inserts that omit the column also get 1.
     */
    private val MIGRATION_14_15 = object : Migration(14, 15) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "ALTER TABLE Event " +
                    "ADD COLUMN supportsBadges INTEGER NOT NULL DEFAULT 1"
            )
        }
    }

    /**
     * Adds two tables and alters no existing one; IF NOT EXISTS turns each CREATE into a no-op
     * when a table of that name is already present, in which case that table keeps whatever
     * columns it already had.
     */
    private val MIGRATION_15_16 = object : Migration(15, 16) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Names, types, nullability and the primary key here have to match what Room expects
            // for the entity at this version, because Room compares the tables it finds against
            // its expected schema once the migrations finish and throws when they differ. Backtick
            // quoting is what lets the SQL keyword index serve as a column name.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `TimelineEvent` (" +
                    "`id` TEXT NOT NULL, " +
                    "`index` INTEGER NOT NULL, " +
                    "`hideable_group_id` TEXT NOT NULL, " +
                    "`category` TEXT NOT NULL, " +
                    "`type` TEXT NOT NULL, " +
                    "`updated_at` INTEGER NOT NULL, " +
                    "`title` TEXT, " +
                    "`color` TEXT, " +
                    "`header_url` TEXT, " +
                    "`web_url` TEXT, " +
                    "`card_url` TEXT, " +
                    "`external_url` TEXT, " +
                    "`sandboxed_url` TEXT, " +
                    "`share_text` TEXT, " +
                    "`starts_at` INTEGER, " +
                    "`description` TEXT, " +
                    "`isHidden` INTEGER NOT NULL, " +
                    "`isNew` INTEGER NOT NULL, " +
                    "`details_url` TEXT, " +
                    "`details_version` TEXT, " +
                    "`action_type` TEXT, " +
                    "`action_text` TEXT, " +
                    "`action_lat` REAL, " +
                    "`action_lon` REAL, " +
                    "PRIMARY KEY(`id`))"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `CommunityEventDetails` (" +
                    "`id` TEXT NOT NULL, " +
                    "`type` TEXT NOT NULL, " +
                    "`title` TEXT NOT NULL, " +
                    "`color` TEXT NOT NULL, " +
                    "`description` TEXT, " +
                    "`header_url` TEXT NOT NULL, " +
                    "`details` TEXT NOT NULL, " +
                    "`address` TEXT NOT NULL, " +
                    "`starts_at` INTEGER NOT NULL, " +
                    "`ends_at` INTEGER, " +
                    "`updated_at` INTEGER, " +
                    "`author_name` TEXT NOT NULL, " +
                    "`author_avatar_url` TEXT, " +
                    "`author_description` TEXT NOT NULL, " +
                    "`share_text` TEXT NOT NULL, " +
                    "`version` TEXT NOT NULL, " +
                    "`lat` REAL, " +
                    "`lon` REAL, " +
                    "PRIMARY KEY(`id`))"
            )
        }
    }

    /**
     * The key is sequence rather than id, so the same id may appear at several positions, but each
     * sequence number only once.
     */
    private val MIGRATION_16_17 = object : Migration(16,17) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `StatisticsOrderItem` (" +
                    "`sequence` INTEGER NOT NULL, " +
                    "`id` TEXT NOT NULL, " +
                    "PRIMARY KEY(`sequence`))"
            )
        }
    }

    /**
     * Rebuilds TimelineEvent without the isHidden column and adds a separate table keyed by id.
     * Because the old table is dropped first, every cached timeline row is lost and nothing is
     * copied across.
     */
    private val MIGRATION_17_18 = object : Migration(17,18) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The DROP has to run before the CREATE: with the old table still present, CREATE
            // TABLE IF NOT EXISTS would do nothing, isHidden would survive, and Room's schema
            // check would fail.
            database.execSQL("DROP TABLE IF EXISTS `TimelineEvent`")

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `TimelineEvent` (" +
                        "`id` TEXT NOT NULL, " +
                        "`index` INTEGER NOT NULL, " +
                        "`hideable_group_id` TEXT NOT NULL, " +
                        "`category` TEXT NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`updated_at` INTEGER NOT NULL, " +
                        "`title` TEXT, " +
                        "`color` TEXT, " +
                        "`header_url` TEXT, " +
                        "`web_url` TEXT, " +
                        "`card_url` TEXT, " +
                        "`external_url` TEXT, " +
                        "`sandboxed_url` TEXT, " +
                        "`share_text` TEXT, " +
                        "`starts_at` INTEGER, " +
                        "`description` TEXT, " +
                        "`isNew` INTEGER NOT NULL, " +
                        "`details_url` TEXT, " +
                        "`details_version` TEXT, " +
                        "`action_type` TEXT, " +
                        "`action_text` TEXT, " +
                        "`action_lat` REAL, " +
                        "`action_lon` REAL, " +
                        "PRIMARY KEY(`id`))"
            )

            // HiddenTimelineGroup starts empty; no row from the dropped TimelineEvent is inserted
            // into it.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `HiddenTimelineGroup` (" +
                        "`id` TEXT NOT NULL, " +
                        "PRIMARY KEY(`id`))"
            )
        }
    }

    /**
     * Resets ongoing tracking state: the data table is rebuilt with pendingId and isSmartTracking
     * columns, while the point and segment tables keep their shape but lose all rows.
     */
    private val MIGRATION_18_19 = object : Migration(18,19) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Without IF EXISTS, this statement raises an SQLite error when OngoingTrackingData is
            // absent, which aborts the step, so it expects the table to exist at version 18.
            database.execSQL("DROP TABLE `OngoingTrackingData`")

            // DELETE with no WHERE clause empties each table but leaves its columns and keys
            // untouched, so neither table needs to be recreated.
            database.execSQL("DELETE FROM `OngoingTrackingPoint`")
            database.execSQL("DELETE FROM `OngoingTrackingSegment`")

            // An INTEGER column used as the sole primary key becomes SQLite's rowid alias, so id
            // values are unique 64-bit integers.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `OngoingTrackingData` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`pendingId` TEXT NOT NULL, " +
                        "`startTime` INTEGER NOT NULL, " +
                        "`endTime` INTEGER, " +
                        "`isSmartTracking` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))"
            )
        }
    }

    /**
     * Third rebuild of TimelineEvent: isNew is removed and share_subject added, and a new
     * ReadTimeLine table pairs an id_ with an updated_at time. All cached timeline rows are
     * dropped again.
     */
    private val MIGRATION_19_20 = object : Migration(19,20) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE IF EXISTS `TimelineEvent`")

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `TimelineEvent` (" +
                        "`id` TEXT NOT NULL, " +
                        "`index` INTEGER NOT NULL, " +
                        "`hideable_group_id` TEXT NOT NULL, " +
                        "`category` TEXT NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`updated_at` INTEGER NOT NULL, " +
                        "`title` TEXT, " +
                        "`color` TEXT, " +
                        "`header_url` TEXT, " +
                        "`web_url` TEXT, " +
                        "`card_url` TEXT, " +
                        "`external_url` TEXT, " +
                        "`sandboxed_url` TEXT, " +
                        "`share_text` TEXT," +
                        "`share_subject` TEXT, " +
                        "`starts_at` INTEGER, " +
                        "`description` TEXT, " +
                        "`details_url` TEXT, " +
                        "`details_version` TEXT, " +
                        "`action_type` TEXT, " +
                        "`action_text` TEXT, " +
                        "`action_lat` REAL, " +
                        "`action_lon` REAL, " +
                        "PRIMARY KEY(`id`))"
            )

            // Keyed by id_, so at most one updated_at value is stored per id_.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `ReadTimeLine` (" +
                        "`id_` TEXT NOT NULL, " +
                        "`updated_at` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id_`))"
            )
        }
    }

    /**
     * The category column becomes nullable, and the required is_featured and the optional
     * geographic_area columns are added. A NOT NULL column can be introduced without a default
     * only because the table is recreated empty rather than altered.
     */
    private val MIGRATION_20_21 = object : Migration(20,21) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE IF EXISTS `TimelineEvent`")

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `TimelineEvent` (" +
                        "`id` TEXT NOT NULL, " +
                        "`index` INTEGER NOT NULL, " +
                        "`hideable_group_id` TEXT NOT NULL, " +
                        "`category` TEXT, " +
                        "`is_featured` INTEGER NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`updated_at` INTEGER NOT NULL, " +
                        "`geographic_area` TEXT, " +
                        "`title` TEXT, " +
                        "`color` TEXT, " +
                        "`header_url` TEXT, " +
                        "`web_url` TEXT, " +
                        "`card_url` TEXT, " +
                        "`external_url` TEXT, " +
                        "`sandboxed_url` TEXT, " +
                        "`share_text` TEXT," +
                        "`share_subject` TEXT, " +
                        "`starts_at` INTEGER, " +
                        "`description` TEXT, " +
                        "`details_url` TEXT, " +
                        "`details_version` TEXT, " +
                        "`action_type` TEXT, " +
                        "`action_text` TEXT, " +
                        "`action_lat` REAL, " +
                        "`action_lon` REAL, " +
                        "PRIMARY KEY(`id`))"
            )

            // Unlike TimelineEvent, where both index and hideable_group_id are required, this
            // table allows NULL in both.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `NestedTimelineEvent` (" +
                        "`id` TEXT NOT NULL, " +
                        "`index` INTEGER, " +
                        "`hideable_group_id` TEXT, " +
                        "`type` TEXT NOT NULL, " +
                        "`updated_at` INTEGER NOT NULL, " +
                        "`title` TEXT, " +
                        "`color` TEXT, " +
                        "`header_url` TEXT, " +
                        "`htm_preview` TEXT, " +
                        "`description` TEXT, " +
                        "`external_url` TEXT, " +
                        "`share_text` TEXT, " +
                        "`share_subject` TEXT, " +
                        "`source` TEXT, " +
                        "`is_featured` INTEGER NOT NULL, " +
                        "`html` TEXT, " +
                        "PRIMARY KEY(`id`))"
            )
        }
    }

    /**
     * The primary key on id allows one row per id, whatever its isHistory value.
     */
    private val MIGRATION_21_22 = object : Migration(21,22) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `SearchResultItem` (" +
                    "`title` TEXT, " +
                    "`subtitle` TEXT, " +
                    "`type` TEXT, " +
                    "`id` TEXT NOT NULL, " +
                    "`icon_url` TEXT, " +
                    "`isHistory` INTEGER NOT NULL, " +
                    "`createDate` INTEGER NOT NULL, " +
                    "`latitude` REAL, " +
                    "`longitude` REAL, " +
                    "PRIMARY KEY(`id`))"
            )
        }
    }

    /**
     * Adds the layer tables and rebuilds SearchResultItem, making type NOT NULL and adding
     * detail_url and version; the drop discards every stored search row.
     */
    private val MIGRATION_22_23 = object : Migration(22,23) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `LayerSummaryStub` (" +
                    "`id` TEXT NOT NULL, " +
                    "`title` TEXT NOT NULL, " +
                    "`geographicArea` TEXT, " +
                    "`iconUrl` TEXT NOT NULL, " +
                    "`displayAutomatically` INTEGER NOT NULL, " +
                    "`type` TEXT NOT NULL, " +
                    "`detailUrl` TEXT NOT NULL, " +
                    "`version` TEXT NOT NULL, " +
                    "PRIMARY KEY(`id`))"
            )

            // One selected value per layerId; a second row for the same layerId violates the
            // primary key.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `LayerSelection` (" +
                    "`layerId` TEXT NOT NULL, " +
                    "`selected` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`layerId`))"
            )

            // Dropping first is what makes the new SearchResultItem definition take effect;
            // otherwise the table from the 21→22 step would satisfy IF NOT EXISTS and stay as it
            // was.
            database.execSQL("DROP TABLE IF EXISTS `SearchResultItem`")

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `SearchResultItem` (" +
                    "`id` TEXT NOT NULL, " +
                    "`title` TEXT, " +
                    "`subtitle` TEXT, " +
                    "`type` TEXT NOT NULL, " +
                    "`detail_url` TEXT, " +
                    "`icon_url` TEXT, " +
                    "`version` TEXT, " +
                    "`isHistory` INTEGER NOT NULL, " +
                    "`createDate` INTEGER NOT NULL, " +
                    "`latitude` REAL, " +
                    "`longitude` REAL, " +
                    "PRIMARY KEY(`id`))"
            )
        }
    }

    /**
     * Creates one table per motion sensor, each keyed by an INTEGER id and tagged with a trackId.
     * Here every reading, timestamp and accuracy column is NOT NULL, which the 30→31 step later
     * relaxes.
     */
    private val MIGRATION_23_24 = object : Migration(23,24) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `LinearAccelerationSensorData` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`trackId` TEXT NOT NULL, " +
                    "`xAxisAcceleration` REAL NOT NULL, " +
                    "`yAxisAcceleration` REAL NOT NULL, " +
                    "`zAxisAcceleration` REAL NOT NULL, " +
                    "`timestamp` INTEGER NOT NULL, " +
                    "`accuracy` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `AccelerometerSensorData` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`trackId` TEXT NOT NULL, " +
                    "`xAxisAcceleration` REAL NOT NULL, " +
                    "`yAxisAcceleration` REAL NOT NULL, " +
                    "`zAxisAcceleration` REAL NOT NULL, " +
                    "`timestamp` INTEGER NOT NULL, " +
                    "`accuracy` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `GyroscopeSensorData` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`trackId` TEXT NOT NULL, " +
                    "`xAxisRotation` REAL NOT NULL, " +
                    "`yAxisRotation` REAL NOT NULL, " +
                    "`zAxisRotation` REAL NOT NULL, " +
                    "`timestamp` INTEGER NOT NULL, " +
                    "`accuracy` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `UncalibratedGyroscopeSensorData` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`trackId` TEXT NOT NULL, " +
                    "`xAxisRotationRate` REAL NOT NULL, " +
                    "`yAxisRotationRate` REAL NOT NULL, " +
                    "`zAxisRotationRate` REAL NOT NULL, " +
                    "`xAxisEstimatedDrift` REAL NOT NULL, " +
                    "`yAxisEstimatedDrift` REAL NOT NULL, " +
                    "`zAxisEstimatedDrift` REAL NOT NULL, " +
                    "`timestamp` INTEGER NOT NULL, " +
                    "`accuracy` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))"
            )

            // scalarRotationVector is the only reading in this step that may be NULL.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `RotationVectorSensorData` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`trackId` TEXT NOT NULL, " +
                    "`xAxisRotationVector` REAL NOT NULL, " +
                    "`yAxisRotationVector` REAL NOT NULL, " +
                    "`zAxisRotationVector` REAL NOT NULL, " +
                    "`scalarRotationVector` REAL, " +
                    "`timestamp` INTEGER NOT NULL, " +
                    "`accuracy` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `GravitySensorData` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`trackId` TEXT NOT NULL, " +
                    "`xAxisGravity` REAL NOT NULL, " +
                    "`yAxisGravity` REAL NOT NULL, " +
                    "`zAxisGravity` REAL NOT NULL, " +
                    "`timestamp` INTEGER NOT NULL, " +
                    "`accuracy` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))"
            )
        }
    }

    /**
     * Rebuilds both timeline tables to add is_hideable_without_subscription as a required column;
     * both tables lose all their rows.
     */
    private val MIGRATION_24_25 = object : Migration(24,25) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // Each table is dropped before its CREATE so that the new definitions replace the
            // 20→21 ones instead of being skipped by IF NOT EXISTS.
            database.execSQL("DROP TABLE IF EXISTS `NestedTimelineEvent`")

            database.execSQL("DROP TABLE IF EXISTS `TimelineEvent`")

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `TimelineEvent` (" +
                        "`id` TEXT NOT NULL, " +
                        "`index` INTEGER NOT NULL, " +
                        "`hideable_group_id` TEXT NOT NULL, " +
                        "`category` TEXT, " +
                        "`is_featured` INTEGER NOT NULL, " +
                        "`is_hideable_without_subscription` INTEGER NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`updated_at` INTEGER NOT NULL, " +
                        "`geographic_area` TEXT, " +
                        "`title` TEXT, " +
                        "`color` TEXT, " +
                        "`header_url` TEXT, " +
                        "`web_url` TEXT, " +
                        "`card_url` TEXT, " +
                        "`external_url` TEXT, " +
                        "`sandboxed_url` TEXT, " +
                        "`share_text` TEXT," +
                        "`share_subject` TEXT, " +
                        "`starts_at` INTEGER, " +
                        "`description` TEXT, " +
                        "`details_url` TEXT, " +
                        "`details_version` TEXT, " +
                        "`action_type` TEXT, " +
                        "`action_text` TEXT, " +
                        "`action_lat` REAL, " +
                        "`action_lon` REAL, " +
                        "PRIMARY KEY(`id`))"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `NestedTimelineEvent` (" +
                        "`id` TEXT NOT NULL, " +
                        "`index` INTEGER, " +
                        "`hideable_group_id` TEXT, " +
                        "`type` TEXT NOT NULL, " +
                        "`updated_at` INTEGER NOT NULL, " +
                        "`title` TEXT, " +
                        "`color` TEXT, " +
                        "`header_url` TEXT, " +
                        "`htm_preview` TEXT, " +
                        "`description` TEXT, " +
                        "`external_url` TEXT, " +
                        "`share_text` TEXT, " +
                        "`share_subject` TEXT, " +
                        "`source` TEXT, " +
                        "`is_featured` INTEGER NOT NULL, " +
                        "`is_hideable_without_subscription` INTEGER NOT NULL, " +
                        "`html` TEXT, " +
                        "PRIMARY KEY(`id`))"
            )
        }
    }

    /**
     * SQLite's ALTER TABLE adds one column per statement, hence the two calls. Both columns are
     * nullable, so existing User rows read NULL in each until they are written.
     */
    private val MIGRATION_25_26 = object : Migration(25,26) {
        override fun migrate(database: SupportSQLiteDatabase) {

            database.execSQL(
                "ALTER TABLE `User` " +
                        "ADD COLUMN `email` TEXT"
            )
            database.execSQL(
                "ALTER TABLE `User` " +
                        "ADD COLUMN `sign_up_for_newsletter` INTEGER"
            )
        }
    }

    /**
     * Rebuilds Area and LayerSummaryStub, discarding their rows, and adds AreaDetail.
     */
    private val MIGRATION_26_27 = object : Migration(26,27) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The rebuilt Area adds a required state column; all its other columns except id
            // accept NULL.
            database.execSQL("DROP TABLE IF EXISTS `Area`")
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `Area` (" +
                        "`id` TEXT NOT NULL, " +
                        "`name` TEXT, " +
                        "`detail_url` TEXT, " +
                        "`geographic_area_outline_url` TEXT, " +
                        "`valid_until` TEXT, " +
                        "`active` INTEGER, " +
                        "`type` TEXT, " +
                        "`version` TEXT, " +
                        "`state` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))"
            )
            // detailUrl loses its NOT NULL constraint here. SQLite's ALTER TABLE cannot change a
            // column's nullability, so the table is dropped and created again.
            database.execSQL("DROP TABLE IF EXISTS `LayerSummaryStub`")
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `LayerSummaryStub` (" +
                        "`id` TEXT NOT NULL, " +
                        "`title` TEXT NOT NULL, " +
                        "`geographicArea` TEXT, " +
                        "`iconUrl` TEXT NOT NULL, " +
                        "`displayAutomatically` INTEGER NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`detailUrl` TEXT, " +
                        "`version` TEXT NOT NULL, " +
                        "PRIMARY KEY(`id`))"
            )
            // AreaDetail stores validUntil as INTEGER, whereas Area above keeps valid_until as
            // TEXT, so the two tables do not share a type for that value.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `AreaDetail` (" +
                        "`id` TEXT NOT NULL, " +
                        "`name` TEXT, " +
                        "`geographicArea` TEXT NOT NULL, " +
                        "`lat` REAL NOT NULL, " +
                        "`lon` REAL NOT NULL, " +
                        "`brandingColor` TEXT, " +
                        "`brandingImageUrl` TEXT, " +
                        "`promoImageUrl` TEXT, " +
                        "`promoImageBackgroundUrl` TEXT, " +
                        "`promoDescription` TEXT, " +
                        "`photographUrl` TEXT, " +
                        "`geographicAreaOutlineUrl` TEXT, " +
                        "`validUntil` INTEGER, " +
                        "`active` INTEGER NOT NULL, " +
                        "`version` TEXT NOT NULL, " +
                        "PRIMARY KEY(`id`))"
            )
        }
    }

    /**
     * All four counters and averageVelocity are required, so each insert has to supply every
     * column.
     */
    private val MIGRATION_27_28 = object : Migration(27, 28) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `HeatmapStats` " +
                        "(`id` INTEGER NOT NULL, " +
                        "`numberOfTracks` INTEGER NOT NULL, " +
                        "`distance` INTEGER NOT NULL, " +
                        "`duration` INTEGER NOT NULL, " +
                        "`averageVelocity` REAL NOT NULL, " +
                        "PRIMARY KEY(`id`))"
            )
        }
    }

    /**
     * Room looks up a migration for every version step on the way up, so even an empty step is
     * needed to keep 28 and 29 linked in the chain.
     */
    private val MIGRATION_28_29 = object : Migration(28, 29) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Intentionally empty: no schema changes for this version step
        }
    }

    /**
     * Adds DownloadedArea, makes sure HeatmapStats exists, and extends AreaDetail with three
     * nullable columns.
     */
    private val MIGRATION_29_30 = object : Migration(29, 30) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `DownloadedArea` " +
                    "(`id` TEXT NOT NULL, " +
                    "`name` TEXT, " +
                    "`size` INTEGER NOT NULL, " +
                    "`validUntil` INTEGER, " +
                    "`isFreemiumArea` INTEGER NOT NULL, " +
                    "`areaDetailId` TEXT, " +
                    "`geographicArea` TEXT NOT NULL, " +
                    "`geographicAreaOutlineUrl` TEXT, " +
                    "`downloadedPercentage` INTEGER, " +
                    "`isFullyDownloaded` INTEGER NOT NULL, " +
                    "`isDownloadPaused` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))"
            )

            // Same definition as in the 27→28 step. IF NOT EXISTS leaves an existing HeatmapStats
            // untouched, such as one made by that step, and creates the table only where it is
            // missing.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `HeatmapStats` " +
                        "(`id` INTEGER NOT NULL, " +
                        "`numberOfTracks` INTEGER NOT NULL, " +
                        "`distance` INTEGER NOT NULL, " +
                        "`duration` INTEGER NOT NULL, " +
                        "`averageVelocity` REAL NOT NULL, " +
                        "PRIMARY KEY(`id`))"
            )

            // Existing AreaDetail rows read NULL in these three new columns until they are
            // rewritten.
            database.execSQL(
                "ALTER TABLE `AreaDetail` " +
                    "ADD COLUMN `brandingColorOnDark` TEXT"
            )
            database.execSQL(
                "ALTER TABLE `AreaDetail` " +
                    "ADD COLUMN `previewImageUrl` TEXT"
            )
            database.execSQL(
                "ALTER TABLE `AreaDetail` " +
                        "ADD COLUMN `estimatedSize` INTEGER"
            )
        }
    }

    /**
     * Recreates all six sensor tables so their reading, timestamp and accuracy columns accept
     * NULL; only id and trackId stay required. Every stored sensor sample is dropped in the
     * process.
     */
    private val MIGRATION_30_31 = object : Migration(30, 31) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Each DROP precedes its CREATE for the same reason as in the timeline steps:
            // otherwise IF NOT EXISTS would keep the 23→24 tables with their NOT NULL columns.
            database.execSQL("DROP TABLE IF EXISTS `LinearAccelerationSensorData`")
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `LinearAccelerationSensorData` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`trackId` TEXT NOT NULL, " +
                    "`xAxisAcceleration` REAL, " +
                    "`yAxisAcceleration` REAL, " +
                    "`zAxisAcceleration` REAL, " +
                    "`timestamp` INTEGER, " +
                    "`accuracy` INTEGER, " +
                    "PRIMARY KEY(`id`))"
            )

            database.execSQL("DROP TABLE IF EXISTS `AccelerometerSensorData`")
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `AccelerometerSensorData` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`trackId` TEXT NOT NULL, " +
                    "`xAxisAcceleration` REAL, " +
                    "`yAxisAcceleration` REAL, " +
                    "`zAxisAcceleration` REAL, " +
                    "`timestamp` INTEGER, " +
                    "`accuracy` INTEGER, " +
                    "PRIMARY KEY(`id`))"
            )

            database.execSQL("DROP TABLE IF EXISTS `GyroscopeSensorData`")
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `GyroscopeSensorData` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`trackId` TEXT NOT NULL, " +
                    "`xAxisRotation` REAL, " +
                    "`yAxisRotation` REAL, " +
                    "`zAxisRotation` REAL, " +
                    "`timestamp` INTEGER, " +
                    "`accuracy` INTEGER, " +
                    "PRIMARY KEY(`id`))"
            )

            database.execSQL("DROP TABLE IF EXISTS `UncalibratedGyroscopeSensorData`")
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `UncalibratedGyroscopeSensorData` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`trackId` TEXT NOT NULL, " +
                    "`xAxisRotationRate` REAL, " +
                    "`yAxisRotationRate` REAL, " +
                    "`zAxisRotationRate` REAL, " +
                    "`xAxisEstimatedDrift` REAL, " +
                    "`yAxisEstimatedDrift` REAL, " +
                    "`zAxisEstimatedDrift` REAL, " +
                    "`timestamp` INTEGER, " +
                    "`accuracy` INTEGER, " +
                    "PRIMARY KEY(`id`))"
            )

            database.execSQL("DROP TABLE IF EXISTS `RotationVectorSensorData`")
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `RotationVectorSensorData` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`trackId` TEXT NOT NULL, " +
                    "`xAxisRotationVector` REAL, " +
                    "`yAxisRotationVector` REAL, " +
                    "`zAxisRotationVector` REAL, " +
                    "`scalarRotationVector` REAL, " +
                    "`timestamp` INTEGER, " +
                    "`accuracy` INTEGER, " +
                    "PRIMARY KEY(`id`))"
            )

            database.execSQL("DROP TABLE IF EXISTS `GravitySensorData`")
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `GravitySensorData` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`trackId` TEXT NOT NULL, " +
                    "`xAxisGravity` REAL, " +
                    "`yAxisGravity` REAL, " +
                    "`zAxisGravity` REAL, " +
                    "`timestamp` INTEGER, " +
                    "`accuracy` INTEGER, " +
                    "PRIMARY KEY(`id`))"
            )
        }
    }

    /**
     * Four nullable AreaDetail columns, one ALTER per column; existing rows read NULL in each.
     */
    private val MIGRATION_31_32 = object : Migration(31, 32) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `AreaDetail` ADD COLUMN `tourCount` INTEGER")
            database.execSQL("ALTER TABLE `AreaDetail` ADD COLUMN `poiCount` INTEGER")
            database.execSQL("ALTER TABLE `AreaDetail` ADD COLUMN `osmPoiCount` INTEGER")
            database.execSQL("ALTER TABLE `AreaDetail` ADD COLUMN `description` TEXT")
        }
    }

    /**
     * If any of these ALTERs meets a column that already exists, SQLite raises a duplicate-column
     * error and the step stops there.
     */
    private val MIGRATION_32_33 = object : Migration(32, 33) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `AreaDetail` ADD COLUMN `serverProvidedFileSize` INTEGER")
            database.execSQL("ALTER TABLE `AreaDetail` ADD COLUMN `promoTitle` TEXT")
            database.execSQL("ALTER TABLE `AreaDetail` ADD COLUMN `previewTitle` TEXT")
            database.execSQL("ALTER TABLE `AreaDetail` ADD COLUMN `previewDescription` TEXT")
        }
    }

    /**
     * ALTER TABLE fails when the named table is absent, so this step expects ArchivedEvent to
     * exist at version 33; existing rows read NULL in web_url.
     */
    private val MIGRATION_33_34 = object : Migration(33, 34) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `ArchivedEvent` ADD COLUMN `web_url` TEXT")
        }
    }

    /**
     * Removes Area outright; IF EXISTS stops the step from failing on a database where the table
     * is already gone.
     */
    private val MIGRATION_34_35 = object : Migration(34, 35) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE IF EXISTS `Area`")
        }
    }

    /**
     * Both new tables use composite primary keys, so an id or categoryId only has to be unique
     * within its layerId: rows (layerA, c1) and (layerB, c1) can both exist, but two rows with
     * (layerA, c1) cannot.
     */
    private val MIGRATION_35_36 = object : Migration(35, 36) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `LayerCategoryItemStub` (" +
                    "`layerId` TEXT NOT NULL, " +
                    "`id` TEXT NOT NULL, " +
                    "`imageUrl` TEXT NOT NULL, " +
                    "`title` TEXT NOT NULL, " +
                    "`propertyValue` TEXT NOT NULL, " +
                    "`showInLegend` INTEGER NOT NULL, " +
                    "`index` INTEGER NOT NULL, " +
                    "`parentId` TEXT, " +
                    "PRIMARY KEY(`layerId`, `id`))"
            )
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `HiddenLayerCategory` (" +
                    "`layerId` TEXT NOT NULL, " +
                    "`categoryId` TEXT NOT NULL, " +
                    "`parentCategoryId` TEXT, " +
                    "`propertyValue` TEXT NOT NULL, " +
                    "PRIMARY KEY(`layerId`, `categoryId`))"
            )
        }
    }

    /**
     * The column is nullable, so existing layer stubs read NULL for description.
     */
    private val MIGRATION_36_37 = object : Migration(36, 37) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `LayerSummaryStub` ADD COLUMN `description` TEXT")
        }
    }

    /**
     * From here on, each step comes from the migrate helper below. Its third argument must have
     * the SupportSQLiteDatabase.() -> Unit type that the helper declares.
     */
    private val MIGRATION_37_38 = migrate(37, 38, MigrationsMIGRATION3738Closure)
    private val MIGRATION_38_39 = migrate(38, 39, MigrationsMIGRATION3839Closure)
    private val MIGRATION_39_40 = migrate(39, 40, MigrationsMIGRATION3940Closure)
    private val MIGRATION_40_41 = migrate(40, 41, MigrationsMIGRATION4041Closure)
    private val MIGRATION_41_42 = migrate(41, 42, MigrationsMIGRATION4142Closure)
    private val MIGRATION_42_43 = migrate(42, 43, MigrationsMIGRATION4243Closure)
    private val MIGRATION_43_44 = migrate(43, 44, MigrationsMIGRATION4344Closure)
    private val MIGRATION_44_45 = migrate(44, 45, MigrationsMIGRATION4445Closure)
    private val MIGRATION_45_46 = migrate(45, 46, MigrationsMIGRATION4546Closure)
    private val MIGRATION_46_47 = migrate(46, 47, MigrationsMIGRATION4647Closure)
    private val MIGRATION_47_48 = migrate(47, 48, MigrationsMIGRATION4748Closure)
    private val MIGRATION_48_49 = migrate(48, 49, MigrationsMIGRATION4849Closure)
    private val MIGRATION_49_50 = migrate(49, 50, MigrationsMIGRATION4950Closure)
    private val MIGRATION_50_51 = migrate(50, 51, MigrationsMIGRATION5051Closure)
    private val MIGRATION_51_52 = migrate(51, 52, MigrationsMIGRATION5152Closure)
    private val MIGRATION_52_53 = migrate(52, 53, MigrationsMIGRATION5253Closure)
    private val MIGRATION_53_54 = migrate(53, 54, MigrationsMIGRATION5354Closure)
    private val MIGRATION_54_55 = migrate(54, 55, MigrationsMIGRATION5455Closure)
    private val MIGRATION_55_56 = migrate(55, 56, MigrationsMIGRATION5556Closure)
    private val MIGRATION_56_57 = migrate(56, 57, MigrationsMIGRATION5657Closure)
    private val MIGRATION_57_58 = migrate(57, 58, MigrationsMIGRATION5758Closure)
    private val MIGRATION_58_59 = migrate(58, 59, MigrationsMIGRATION5859Closure)
    private val MIGRATION_59_60 = migrate(59, 60, MigrationsMIGRATION5960Closure)
    private val MIGRATION_60_61 = migrate(60, 61, MigrationsMIGRATION6061Closure)
    private val MIGRATION_61_62 = migrate(61, 62, MigrationsMIGRATION6162Closure)
    private val MIGRATION_62_63 = migrate(62, 63, MigrationsMIGRATION6263Closure)
    private val MIGRATION_63_64 = migrate(63, 64, MigrationsMIGRATION6364Closure)
    
    private val MIGRATION_63_64_ = migrate(63, 64, MigrationsMIGRATION6364Closure)
    
    private val MIGRATION_64_65 = migrate(64, 65, MigrationsMIGRATION6465Closure)
    private val MIGRATION_65_66 = migrate(65, 66, MigrationsMIGRATION6566Closure)
    private val MIGRATION_66_67 = migrate(66, 67, MigrationsMIGRATION6667Closure)

    /**
     * This list must stay below all the step properties, because an object's properties are
     * initialized in source order, and one declared after the list would still be null when listOf
     * read it. Room keys each migration by its start and end versions, so an upgrade from 40 runs
     * the 27 steps from 40→41 through 66→67 in sequence. No entry starts at 10, 11, 12 or 13, so
     * this list offers no path from those versions.
     */
    private val migrations = listOf(
        MIGRATION_9_10,
        MIGRATION_14_15,
        MIGRATION_15_16,
        MIGRATION_16_17,
        MIGRATION_17_18,
        MIGRATION_18_19,
        MIGRATION_19_20,
        MIGRATION_20_21,
        MIGRATION_21_22,
        MIGRATION_22_23,
        MIGRATION_23_24,
        MIGRATION_24_25,
        MIGRATION_25_26,
        MIGRATION_26_27,
        MIGRATION_27_28,
        MIGRATION_28_29,
        MIGRATION_29_30,
        MIGRATION_30_31,
        MIGRATION_31_32,
        MIGRATION_32_33,
        MIGRATION_33_34,
        MIGRATION_34_35,
        MIGRATION_35_36,
        MIGRATION_36_37,
        MIGRATION_37_38,
        MIGRATION_38_39,
        MIGRATION_39_40,
        MIGRATION_40_41,
        MIGRATION_41_42,
        MIGRATION_42_43,
        MIGRATION_43_44,
        MIGRATION_44_45,
        MIGRATION_45_46,
        MIGRATION_46_47,
        MIGRATION_47_48,
        MIGRATION_48_49,
        MIGRATION_49_50,
        MIGRATION_50_51,
        MIGRATION_51_52,
        MIGRATION_52_53,
        MIGRATION_53_54,
        MIGRATION_54_55,
        MIGRATION_55_56,
        MIGRATION_56_57,
        MIGRATION_57_58,
        MIGRATION_58_59,
        MIGRATION_59_60,
        MIGRATION_60_61,
        MIGRATION_61_62,
        MIGRATION_62_63,
        MIGRATION_63_64,
        MIGRATION_64_65,
        MIGRATION_65_66,
        MIGRATION_66_67,
    )

    /**
     * Returns the same List instance on every call; the List type exposes no methods to add or
     * remove entries.
     */
    fun getAllMigrations(): List<Migration> {
        return migrations
    }

    /**
     * Passes the two version numbers and the receiver function unchanged to
     * MigrationsMigrateClosure and returns that object typed as Migration, so the helper-built
     * steps can share one list with the object expressions above.
     */
    private fun migrate(from: Int, to: Int, migration: SupportSQLiteDatabase.() -> Unit): Migration =
        MigrationsMigrateClosure(from, to, migration)
}
