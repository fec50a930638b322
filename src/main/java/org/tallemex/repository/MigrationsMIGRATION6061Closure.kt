/*
 * Removes the clientTimeStamp column from PingPoint. It copies every row into a new table without
 * that column, drops the old table and renames the copy into its place.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationsMIGRATION6061Closure : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(database: SupportSQLiteDatabase) {
        // - PingPoint
        database.execSQL("CREATE TABLE `PingPointMigration` (`uuid` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `trackUuid` TEXT, `pingTime` INTEGER NOT NULL, `bearing` INTEGER, `categoryId` TEXT, `subcategoryId` TEXT, `version` TEXT, `isSynced` INTEGER NOT NULL, `deletedLocally` INTEGER NOT NULL, PRIMARY KEY(`uuid`))")
        // The insert fills columns by position, so the SELECT lists them in the new table's order,
        // and clientTimeStamp is the one left out.
        database.execSQL("INSERT INTO `PingPointMigration` SELECT uuid, lat, lon, trackUuid, pingTime, bearing, categoryId, subcategoryId, version, isSynced, deletedLocally FROM `PingPoint`")
        database.execSQL("DROP TABLE `PingPoint`")
        database.execSQL("ALTER TABLE `PingPointMigration` RENAME to `PingPoint`")
    }
}
