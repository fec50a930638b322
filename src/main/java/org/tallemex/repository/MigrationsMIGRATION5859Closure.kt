/*
 * Creates a SubscriptionOffer table, if none exists. Each row holds an offer's priority, SKU and
 * tag, its expiry, an optional area, and the texts and image URLs for its card, purchase screen
 * and dialog.
 */
package org.tallemex.repository

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The SQL is built from concatenated pieces. Each column fragment ends in a comma and a space so
 * the pieces join into one valid statement, and a new column must follow that pattern and go
 * before PRIMARY KEY.
 */
internal object MigrationsMIGRATION5859Closure : (SupportSQLiteDatabase) -> Unit {
    /**
     * Only geographicArea and the four offerCard title, description and URL columns may be NULL.
     * Every other column is NOT NULL without a default, so an insert that leaves any of them out
     * is rejected.
     */
    override fun invoke(database: SupportSQLiteDatabase) {
        // - Subscription Offer
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `SubscriptionOffer` (" +
                    "`id` TEXT NOT NULL, " +
                    "`priority` INTEGER NOT NULL, " +
                    "`offerSku` TEXT NOT NULL, " +
                    "`offerTag` TEXT NOT NULL, " +
                    "`expirationDate` INTEGER NOT NULL, " +
                    "`geographicArea` TEXT, " +
                    "`showOfferCard` INTEGER NOT NULL, " +
                    "`offerCardTitle` TEXT, " +
                    "`offerCardDescription` TEXT, " +
                    "`offerCardBackgroundUrl` TEXT, " +
                    "`offerCardTextBackgroundUrl` TEXT, " +
                    "`purchaseCardText` TEXT NOT NULL, " +
                    "`purchaseScreenTitle` TEXT NOT NULL, " +
                    "`purchaseScreenDescription` TEXT NOT NULL, " +
                    "`purchaseScreenNote` TEXT NOT NULL, " +
                    "`purchaseScreenBadge` TEXT NOT NULL, " +
                    "`purchaseScreenHeaderUrl` TEXT NOT NULL, " +
                    "`purchaseScreenPhotoUrl` TEXT NOT NULL, " +
                    "`dialogTitle` TEXT NOT NULL, " +
                    "`dialogDescription` TEXT NOT NULL, " +
                    "`dialogHeaderUrl` TEXT NOT NULL, " +
                    "`dialogBadge` TEXT NOT NULL, " +
                    "`dialogButton` TEXT NOT NULL, " +
                    "`dialogIntervalMillis` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`)" +
                    ")"
        )
    }
}
