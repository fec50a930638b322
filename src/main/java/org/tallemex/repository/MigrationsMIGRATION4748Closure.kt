/*
 * Adds two NOT NULL flag columns to OngoingTrackingSegment. DEFAULT 0 is what lets SQLite accept
 * them, and every existing segment reads 0 for both.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationsMIGRATION4748Closure : (SupportSQLiteDatabase) -> Unit {

    override fun invoke(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `OngoingTrackingSegment` ADD COLUMN `startedBySmartTracking` INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE `OngoingTrackingSegment` ADD COLUMN `endedBySmartTracking` INTEGER NOT NULL DEFAULT 0")
    }
}
