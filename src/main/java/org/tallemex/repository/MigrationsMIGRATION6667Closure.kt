/*
 * Migration function object that adds an integer isPrivateEmail column to the User table; existing
 * rows get NULL.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

object MigrationsMIGRATION6667Closure : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `User` ADD COLUMN `isPrivateEmail` INTEGER")
    }
}
