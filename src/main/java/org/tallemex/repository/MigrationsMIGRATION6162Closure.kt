/*
 * Creates the Review table, if absent. wasCanceled, remindLater and date are required, while
 * liked, source, message and rating may be NULL.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationsMIGRATION6162Closure : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(database: SupportSQLiteDatabase) {
        // - Review
        database.execSQL("CREATE TABLE IF NOT EXISTS `Review` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `liked` INTEGER, `source` TEXT, `message` TEXT, `rating` INTEGER, `wasCanceled` INTEGER NOT NULL, `remindLater` INTEGER NOT NULL, `date` INTEGER NOT NULL)")
    }
}
