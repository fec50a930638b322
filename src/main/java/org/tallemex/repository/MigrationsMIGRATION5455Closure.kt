/*
 * Replaces MapStyle with a new column set that adds styleDefinition, terrainUrl, description and
 * imageUrl and swaps priority for `index`, and the old table's rows are discarded rather than
 * copied.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationsMIGRATION5455Closure : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(database: SupportSQLiteDatabase) {
        // - MapStyle
        database.execSQL("DROP TABLE IF EXISTS `MapStyle`")
        // `index` is quoted with backticks because INDEX is an SQL keyword.
        database.execSQL("CREATE TABLE IF NOT EXISTS `MapStyle` (`id` TEXT NOT NULL, `styleUrl` TEXT NOT NULL, `styleDefinition` TEXT, `terrainUrl` TEXT, `name` TEXT, `description` TEXT, `imageUrl` TEXT, `index` INTEGER NOT NULL, `isPremiumOnly` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    }
}
