/*
 * Adapts a plain database function into a Room Migration from start to end; migrate just delegates
 * to it.
 */
package org.tallemex.repository

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationsMigrateClosure(start: Int, end: Int, private val migration: (database: SupportSQLiteDatabase) -> Unit) : Migration(start, end) {
    override fun migrate(database: SupportSQLiteDatabase) {
        migration.invoke(database)
    }
}
