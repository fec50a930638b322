/*
 * Adds a nullable routingVersion column to CustomRoute, so routes stored before it get NULL and
 * readers must handle a missing value.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationsMIGRATION6465Closure : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(database: SupportSQLiteDatabase) {
        // - Custom route
        database.execSQL("ALTER TABLE `CustomRoute` ADD COLUMN `routingVersion` TEXT")
    }
}
