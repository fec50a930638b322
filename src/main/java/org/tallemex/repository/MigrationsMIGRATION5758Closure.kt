/*
 * Rebuilds three tables from scratch: Badge, PingCategory and OngoingTrackingEvent. Each is
 * dropped and recreated, so every row they held is discarded.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationsMIGRATION5758Closure : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(database: SupportSQLiteDatabase) {
        // - Badge
        database.execSQL("DROP TABLE IF EXISTS `Badge`")
        // Every Badge column is NOT NULL with no default, so each insert must supply all five
        // values.
        database.execSQL("CREATE TABLE IF NOT EXISTS `Badge` (`badgeId` TEXT NOT NULL, `eventId` TEXT NOT NULL, `title` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `textColor` TEXT NOT NULL, PRIMARY KEY(`badgeId`))")
        // - Ping category
        database.execSQL("DROP TABLE IF EXISTS `PingCategory`")
        // The columns match PingCategory after its iconUrl addition, but here iconUrl sits before
        // `index` in the column order.
        database.execSQL("CREATE TABLE IF NOT EXISTS `PingCategory` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `imageUrl` TEXT, `color` TEXT, `iconUrl` TEXT, `index` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // - Tracking event
        database.execSQL("DROP TABLE IF EXISTS `OngoingTrackingEvent`")
        database.execSQL("CREATE TABLE IF NOT EXISTS `OngoingTrackingEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordedOn` INTEGER NOT NULL, `type` INTEGER NOT NULL, `comment` TEXT, `latitude` REAL, `longitude` REAL, `bearing` REAL)")
    }
}
