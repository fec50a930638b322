/*
 * Rebuilds OngoingTrackingEvent empty, creates MapStyle only if no table of that name exists, and
 * adds a nullable minZoom column to LayerSummaryStub, where rows already stored get NULL.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationsMIGRATION5354Closure : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(database: SupportSQLiteDatabase) {
        // - OngoingTrackingEvent
        database.execSQL("DROP TABLE IF EXISTS `OngoingTrackingEvent`")
        // The drop just above ensures this create always takes effect, so the table gets this
        // schema and any earlier tracking events are gone.
        database.execSQL("CREATE TABLE IF NOT EXISTS `OngoingTrackingEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordedOn` INTEGER NOT NULL, `type` INTEGER NOT NULL, `comment` TEXT, `latitude` REAL, `longitude` REAL)")
        // - MapStyle
        database.execSQL("CREATE TABLE IF NOT EXISTS `MapStyle` (`id` TEXT NOT NULL, `styleUrl` TEXT NOT NULL, `name` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `priority` INTEGER NOT NULL, `isPremiumOnly` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // - Layer
        database.execSQL("ALTER TABLE LayerSummaryStub ADD COLUMN `minZoom` REAL")
    }
}
