/*
 * Adds seven columns to SearchResultItem and two to LayerCategoryItemStub. Every new column is
 * nullable, so existing rows read NULL in each of them.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

internal object MigrationsMIGRATION4849Closure : (SupportSQLiteDatabase) -> Unit {

    override fun invoke(database: SupportSQLiteDatabase) {
        // Each ALTER runs on its own. If one fails, for example because the column already exists,
        // execSQL throws and the later statements do not run.
        database.execSQL("ALTER TABLE `SearchResultItem` ADD COLUMN `ttl` INTEGER")
        database.execSQL("ALTER TABLE `SearchResultItem` ADD COLUMN `bikeSharingProvider` TEXT")
        database.execSQL("ALTER TABLE `SearchResultItem` ADD COLUMN `layerCategory` TEXT")
        database.execSQL("ALTER TABLE `SearchResultItem` ADD COLUMN `numberOfAvailableBikes` INTEGER")
        database.execSQL("ALTER TABLE `SearchResultItem` ADD COLUMN `numberOfAvailableDocks` INTEGER")
        database.execSQL("ALTER TABLE `SearchResultItem` ADD COLUMN `isFreeBike` INTEGER")
        database.execSQL("ALTER TABLE `SearchResultItem` ADD COLUMN `allowStationOverloading` INTEGER")
        // bikeSharingProvider gets the same TEXT type here as on SearchResultItem above.
        database.execSQL("ALTER TABLE `LayerCategoryItemStub` ADD COLUMN `bikeSharingProvider` TEXT")
        database.execSQL("ALTER TABLE `LayerCategoryItemStub` ADD COLUMN `bikeSharingBrandingColor` TEXT")
    }
}
