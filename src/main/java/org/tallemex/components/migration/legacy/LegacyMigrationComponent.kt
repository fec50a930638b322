package org.tallemex.components.migration.legacy

import org.json.JSONException

/**
 * Migration component that performs migrations from legacy versions
 */
interface LegacyMigrationComponent {
    /**
     * Perform any necessary migrations.
     *
     * The method must be safe to call multiple times.
     */
    @Throws(JSONException::class)
    fun startMigration()

    /**
     * Returns whether a migration was already done
     *
     * @return [Boolean] true if migration already happened, false otherwise
     */
    fun hasMigrated(): Boolean
}
