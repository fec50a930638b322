/*
 * Brings the SQLite database to a newer schema by adding a FavoritePlace table and rebuilding
 * SearchResultItem from scratch. The invoke method runs its three statements in sequence, so the
 * object can be passed wherever a (SupportSQLiteDatabase) -> Unit function is expected.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationsMIGRATION3738Closure : (SupportSQLiteDatabase) -> Unit {

    override fun invoke(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS leaves an existing FavoritePlace table untouched, with whatever columns it
        // already has.
        database.execSQL("CREATE TABLE IF NOT EXISTS `FavoritePlace` (`uuid` TEXT NOT NULL, `creationTime` INTEGER, `version` TEXT, `lastChange` INTEGER, `latVersion` TEXT, `lonVersion` TEXT, `name` TEXT, `nameVersion` TEXT, `summary` TEXT, `summaryVersion` TEXT, `sourceId` TEXT, `sourceIdVersion` TEXT, `detailUrl` TEXT, `sourceType` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `lastChangedLocallyOn` INTEGER, `syncedOn` INTEGER, `lastSyncFailure` INTEGER, `syncAttempts` INTEGER NOT NULL, `flaggedForDeletion` INTEGER NOT NULL, `deletedLocally` INTEGER NOT NULL, PRIMARY KEY(`uuid`))")
        // Dropping first discards every stored SearchResultItem row, so the CREATE below builds
        // the new column set instead of being skipped.
        database.execSQL("DROP TABLE IF EXISTS `SearchResultItem`")
        database.execSQL("CREATE TABLE IF NOT EXISTS `SearchResultItem` (`id` TEXT NOT NULL, `title` TEXT, `subtitle` TEXT, `type` TEXT NOT NULL, `detail_url` TEXT, `icon_url` TEXT, `version` TEXT, `isHistory` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `createDate` INTEGER NOT NULL, `latitude` REAL, `longitude` REAL, PRIMARY KEY(`id`))")
    }
}
