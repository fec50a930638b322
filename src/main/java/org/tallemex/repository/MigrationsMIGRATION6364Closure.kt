/*
 * Creates the CustomRoute table, if absent, keyed by uuid.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationsMIGRATION6364Closure : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(database: SupportSQLiteDatabase) {
        // name, options, modificationTime, deletedLocally and synced are NOT NULL without
        // defaults, so every insert must set them, while nameVersion, previewUrl and route may be
        // NULL.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `CustomRoute` (" +
            "`uuid` TEXT NOT NULL, " +
            "`name` TEXT NOT NULL, " +
            "`nameVersion` TEXT, " +
            "`previewUrl` TEXT, " +
            "`options` TEXT NOT NULL, " +
            "`route` TEXT, " +
            "`modificationTime` INTEGER NOT NULL, " +
            "`deletedLocally` INTEGER NOT NULL, " +
            "`synced` INTEGER NOT NULL, " +
            "PRIMARY KEY(`uuid`))"
        )
    }
}
