/*
 * Adds two nullable INTEGER columns to FavoritePlace, so existing rows read NULL for both. Each
 * ALTER fails if FavoritePlace is absent or already has that column.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationsMIGRATION3839Closure : (SupportSQLiteDatabase) -> Unit {

    override fun invoke(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `FavoritePlace` ADD COLUMN `durationInSeconds` INTEGER")
        database.execSQL("ALTER TABLE `FavoritePlace` ADD COLUMN `distanceInMeters` INTEGER")
    }
}
