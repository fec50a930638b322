/*
 * Adds a nullable INTEGER column, hasFreemiumArea, to User, so rows already present get NULL.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationsMIGRATION4344Closure : (SupportSQLiteDatabase) -> Unit {

    override fun invoke(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `User` ADD COLUMN `hasFreemiumArea` INTEGER")
    }
}
