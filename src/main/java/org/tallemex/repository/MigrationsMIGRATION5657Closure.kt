/*
 * Adds a nullable iconUrl column to PingCategory, leaving existing rows with NULL there, then
 * rebuilds OngoingTrackingEvent with an extra nullable bearing column.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationsMIGRATION5657Closure : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(database: SupportSQLiteDatabase) {
        // - Ping category
        database.execSQL("ALTER TABLE `PingCategory` ADD COLUMN `iconUrl` TEXT")
        // - Tracking event
        database.execSQL("DROP TABLE IF EXISTS `OngoingTrackingEvent`")
        // The table is dropped and recreated rather than altered, so stored tracking events are
        // lost.
        database.execSQL("CREATE TABLE IF NOT EXISTS `OngoingTrackingEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordedOn` INTEGER NOT NULL, `type` INTEGER NOT NULL, `comment` TEXT, `latitude` REAL, `longitude` REAL, `bearing` REAL)")
    }
}
