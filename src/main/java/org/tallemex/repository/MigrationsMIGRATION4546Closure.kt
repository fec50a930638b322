/*
 * Extends SearchResultItem with seven columns. The two NOT NULL columns carry DEFAULT 0 and the
 * rest are nullable, so existing rows stay valid.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationsMIGRATION4546Closure : (SupportSQLiteDatabase) -> Unit {

    override fun invoke(database: SupportSQLiteDatabase) {
        // SQLite rejects adding a NOT NULL column without a non-null default, so DEFAULT 0 is
        // needed here and on isFeatured, and old rows read 0.
        database.execSQL("ALTER TABLE `SearchResultItem` ADD COLUMN `showAtAllZoomLevels` INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE `SearchResultItem` ADD COLUMN `distance` INTEGER")
        database.execSQL("ALTER TABLE `SearchResultItem` ADD COLUMN `duration` INTEGER")
        database.execSQL("ALTER TABLE `SearchResultItem` ADD COLUMN `isFeatured` INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE `SearchResultItem` ADD COLUMN `featuredCategory` TEXT")
        database.execSQL("ALTER TABLE `SearchResultItem` ADD COLUMN `previewImageUrl` TEXT")
        database.execSQL("ALTER TABLE `SearchResultItem` ADD COLUMN `containingLayerId` TEXT")
    }
}
