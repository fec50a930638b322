package org.tallemex.components.migration

interface MigrationComponent {
    /**
     * Do migration
     *
     * Runs synchronously and blocks execution until migrations are finished.
     */
    fun performMigrations()
}
