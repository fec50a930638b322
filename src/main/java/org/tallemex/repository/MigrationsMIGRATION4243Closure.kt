/*
 * Rebuilds NestedTimelineEvent and TimelineEvent from scratch. Both are dropped and then recreated
 * empty, so any rows they held are discarded rather than converted.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationsMIGRATION4243Closure : (SupportSQLiteDatabase) -> Unit {

    override fun invoke(database: SupportSQLiteDatabase) {
        // Both drops run before either create, so the IF NOT EXISTS clauses below never meet an
        // old table and the new column sets take effect.
        database.execSQL("DROP TABLE IF EXISTS `NestedTimelineEvent`")
        database.execSQL("DROP TABLE IF EXISTS `TimelineEvent`")
        // In the nested table index is nullable. TimelineEvent below declares both index and
        // hideable_group_id NOT NULL without defaults, so inserts there must supply both.
        database.execSQL("CREATE TABLE IF NOT EXISTS `NestedTimelineEvent` (`id` TEXT NOT NULL, `index` INTEGER, `hideable_group_id` TEXT, `type` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `title` TEXT, `color` TEXT, `header_url` TEXT, `htm_preview` TEXT, `description` TEXT, `external_url` TEXT, `share_text` TEXT, `share_subject` TEXT, `source` TEXT, `is_featured` INTEGER NOT NULL, `is_hideable_without_subscription` INTEGER NOT NULL, `html` TEXT, `isHighlighted` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        database.execSQL("CREATE TABLE IF NOT EXISTS `TimelineEvent` (`id` TEXT NOT NULL, `index` INTEGER NOT NULL, `hideable_group_id` TEXT NOT NULL, `category` TEXT, `is_featured` INTEGER NOT NULL, `is_hideable_without_subscription` INTEGER NOT NULL, `type` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `geographic_area` TEXT, `title` TEXT, `color` TEXT, `header_url` TEXT, `web_url` TEXT, `card_url` TEXT, `external_url` TEXT, `sandboxed_url` TEXT, `share_text` TEXT, `share_subject` TEXT, `starts_at` INTEGER, `description` TEXT, `isHighlighted` INTEGER NOT NULL, `details_url` TEXT, `details_version` TEXT, `action_type` TEXT, `action_text` TEXT, `action_lat` REAL, `action_lon` REAL, PRIMARY KEY(`id`))")
    }
}
