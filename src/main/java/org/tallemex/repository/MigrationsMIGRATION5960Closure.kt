/*
 * Adds two nullable columns, startMode and isNotABikeTrack, to Track, and rows already present get
 * NULL in both.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationsMIGRATION5960Closure : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(database: SupportSQLiteDatabase) {
        // - Track
        database.execSQL("ALTER TABLE `Track` ADD COLUMN `startMode` TEXT")
        database.execSQL("ALTER TABLE `Track` ADD COLUMN `isNotABikeTrack` INTEGER")
    }
}
