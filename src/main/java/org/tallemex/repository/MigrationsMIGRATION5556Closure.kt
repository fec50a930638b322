/*
 * Adds four ping tables: PingPoint, PingCategory, PingArea and PingSubCategory. Each create runs
 * only if no table of that name exists, so a repeated run leaves existing tables and their rows
 * untouched.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * No FOREIGN KEY clauses tie trackUuid, categoryId, subcategoryId or pingCategoryId to other
 * tables, so the links between these rows hold only if the code that writes them keeps them.
 */
internal object MigrationsMIGRATION5556Closure : (SupportSQLiteDatabase) -> Unit {
    /**
     * PingArea alone uses an AUTOINCREMENT integer key, while the other three are keyed by TEXT
     * ids or uuids that the writer must supply.
     */
    override fun invoke(database: SupportSQLiteDatabase) {
        // - Ping points
        database.execSQL("CREATE TABLE IF NOT EXISTS `PingPoint` (`uuid` TEXT NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `trackUuid` TEXT, `pingTime` INTEGER NOT NULL, `bearing` INTEGER, `categoryId` TEXT, `subcategoryId` TEXT, `version` TEXT, `clientTimeStamp` INTEGER NOT NULL, `isSynced` INTEGER NOT NULL, `deletedLocally` INTEGER NOT NULL, PRIMARY KEY(`uuid`))")
        // - Ping category
        database.execSQL("CREATE TABLE IF NOT EXISTS `PingCategory` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `imageUrl` TEXT, `color` TEXT, `index` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // - Ping area
        database.execSQL("CREATE TABLE IF NOT EXISTS `PingArea` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pingCategoryId` TEXT NOT NULL, `geographicArea` TEXT, `startAt` INTEGER, `endAt` INTEGER)")
        // - Ping sub-category
        database.execSQL("CREATE TABLE IF NOT EXISTS `PingSubCategory` (`id` TEXT NOT NULL, `pingCategoryId` TEXT NOT NULL, `name` TEXT, `description` TEXT, `index` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    }
}
