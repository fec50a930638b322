/*
 * Replaces CommunityEventDetails with a new definition by dropping it and creating it again empty,
 * so stored rows are discarded.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationsMIGRATION5152Closure : (SupportSQLiteDatabase) -> Unit {

    override fun invoke(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS `CommunityEventDetails`")
        // Most columns are NOT NULL without defaults, so any insert must supply id, type, title,
        // color, header_url, details, address, starts_at, share_text and version.
        database.execSQL("CREATE TABLE IF NOT EXISTS `CommunityEventDetails` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `color` TEXT NOT NULL, `description` TEXT, `header_url` TEXT NOT NULL, `details` TEXT NOT NULL, `address` TEXT NOT NULL, `starts_at` INTEGER NOT NULL, `ends_at` INTEGER, `updated_at` INTEGER, `author_name` TEXT, `author_avatar_url` TEXT, `author_description` TEXT, `share_text` TEXT NOT NULL, `version` TEXT NOT NULL, `lat` REAL, `lon` REAL, PRIMARY KEY(`id`))")
    }
}
