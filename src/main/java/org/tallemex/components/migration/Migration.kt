package org.tallemex.components.migration

/**
 * A migration is a specific change of the application's internal storage (preferences, database, files on disk) that is applied
 * once the app updates between the versions specified in `isEligible`.
 */
abstract class Migration {
    /**
     * Unique identifier of this migration. Must not collide with any other migration in any version.
     */
    abstract val id: String

    /**
     * Return true if this migration must be performed when updating from `fromVersion` to `toVersion`.
     */
    abstract fun isEligible(fromVersion: Int?, toVersion: Int): Boolean

    /**
     * Do the actual migration.
     */
    abstract fun migrate()
}
