/*
 * Holds all the migrations in a fixed order. Each instance is built once, when the object is first
 * used.
 */
package org.tallemex.components.migration.v2

import org.tallemex.components.migration.Migration

object Migrations {

    val migrations = listOf<Migration>(
        LayerCategoryMigration(),
        SubscriptionSyncMigration(),
        PlazaSyncMigration(),
        BadgesAndPingMigration(),
        InvalidateMapMigration()
    )

}
