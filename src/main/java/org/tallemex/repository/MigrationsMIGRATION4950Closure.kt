/*
 * Creates LayerSeen, holding one required lastSeen INTEGER per layerId key, unless that table
 * already exists.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationsMIGRATION4950Closure : (SupportSQLiteDatabase) -> Unit {

    override fun invoke(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `LayerSeen` (`layerId` TEXT NOT NULL, `lastSeen` INTEGER NOT NULL, PRIMARY KEY(`layerId`))")
    }
}
