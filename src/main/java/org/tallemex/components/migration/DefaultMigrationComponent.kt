/*
 * Runs one-time upgrade migrations when the stored app version differs from the current one.
 * performMigrations reads the last version and picks migrations eligible for that range whose ids
 * are not yet recorded in private shared preferences. It runs each one, records its id, and then
 * stores the current version so later calls return early. Ids are recorded separately from the
 * version, so a recorded migration is skipped even if the version check lets a run through again.
 */
package org.tallemex.components.migration

import android.content.Context
import android.content.SharedPreferences

import org.tallemex.repository.settings.InternalSettingsRepository

import timber.log.Timber

class DefaultMigrationComponent(
    val context: Context,
    private val migrations: List<Migration>,
    private val internalSettings: InternalSettingsRepository
) : MigrationComponent {

    /**
     * Holds the set of ids of finished migrations under "performedMigrations".
     */
    private val preferences = context.getSharedPreferences("defMig", Context.MODE_PRIVATE)

    override fun performMigrations() {
        val lastVersion = internalSettings.lastAppVersion
        val currentVersion = 8230103

        if (lastVersion == currentVersion) {
            return
        }

        Timber.d("Updating from $lastVersion to $currentVersion")

        val performedMigrationIds = getPerformedMigrationIds()
        migrations.filter { it.isEligible(lastVersion, currentVersion) } // select applicable migrations
            .filter { it.id !in performedMigrationIds } // select migrations that haven't been run yet
            .forEach { performMigration(it) }

        // Written only after every selected migration has run.
        internalSettings.lastAppVersion = currentVersion
    }

    private fun getPerformedMigrationIds() =
        preferences.getStringSet("performedMigrations", emptySet()) ?: emptySet()

    private fun performMigration(migration: Migration) {
        Timber.d("Migrating ${migration.id}...")
        migration.migrate()
        flagMigrationAsPerformed(migration)
    }

    private fun flagMigrationAsPerformed(migration: Migration) {
        with(preferences.edit()) {
            // The set is copied into a mutable set before the new id is added, so earlier ids are
            // kept.
            val migrationIds = getPerformedMigrationIds().toMutableSet()
            migrationIds += migration.id
            putStringSet("performedMigrations", migrationIds)
            apply()
        }
    }
}
