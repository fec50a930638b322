/*
 * Adds a nullable TEXT column, splashScreenImageUrl, to AreaDetail, so existing rows hold NULL
 * there.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationsMIGRATION4041Closure : (SupportSQLiteDatabase) -> Unit {

    override fun invoke(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `AreaDetail` ADD COLUMN `splashScreenImageUrl` TEXT")
    }
}
