/*
 * Creates PartnerProductSeen, with one row per productId and a required seen flag, unless a table
 * of that name already exists.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationsMIGRATION4142Closure : (SupportSQLiteDatabase) -> Unit {

    override fun invoke(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `PartnerProductSeen` (`productId` TEXT NOT NULL, `seen` INTEGER NOT NULL, PRIMARY KEY(`productId`))")
    }
}
