/*
 * Creates the PartnerProduct table when it is absent, while an existing table keeps its old
 * definition. The index column is backtick-quoted because INDEX is an SQL keyword.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationsMIGRATION3940Closure : (SupportSQLiteDatabase) -> Unit {

    override fun invoke(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `PartnerProduct` (`id` TEXT NOT NULL, `title` TEXT, `backgroundUrl` TEXT, `logoUrl` TEXT, `url` TEXT, `useDarkStyle` INTEGER NOT NULL, `geographicArea` TEXT, `index` INTEGER NOT NULL, `version` TEXT, PRIMARY KEY(`id`))")
    }
}
