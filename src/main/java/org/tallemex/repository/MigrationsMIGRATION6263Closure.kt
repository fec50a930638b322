/*
 * Removes the remindLater column from Review by copying the rows into a new table, dropping the
 * old one and renaming the copy, and keeps all other columns and rows.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationsMIGRATION6263Closure : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(database: SupportSQLiteDatabase) {
        // - Review
        database.execSQL("CREATE TABLE `ReviewMigration` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `liked` INTEGER, `source` TEXT, `message` TEXT, `rating` INTEGER, `wasCanceled` INTEGER NOT NULL, `date` INTEGER NOT NULL)")
        // Copying id explicitly keeps each review's existing key, and the SELECT order must match
        // ReviewMigration's column order.
        database.execSQL("INSERT INTO `ReviewMigration` SELECT id ,liked, source, message, rating, wasCanceled, date from `Review`")
        database.execSQL("DROP TABLE `Review`")
        database.execSQL("ALTER TABLE `ReviewMigration` RENAME TO `Review`")
    }
}
