/*
 * Adds a nullable TEXT label column to TimelineEvent, and the call throws if that table is
 * missing.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationsMIGRATION5253Closure : (SupportSQLiteDatabase) -> Unit {

    override fun invoke(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE TimelineEvent ADD COLUMN `label` TEXT")
    }
}
