/*
 * Adds a nullable TEXT column, startMode, to OngoingTrackingData, so existing rows hold NULL
 * there.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationsMIGRATION4647Closure : (SupportSQLiteDatabase) -> Unit {

    override fun invoke(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `OngoingTrackingData` ADD COLUMN `startMode` TEXT")
    }
}
