/*
 * Clears the stored events and ping-category versions, but only when an events version is set and
 * the previous app version is unknown or below VERSION.
 */
package org.tallemex.components.migration.v2

import org.tallemex.components.migration.Migration
import org.tallemex.repository.settings.InternalSettingsRepository
import org.koin.java.KoinJavaComponent.inject

class BadgesAndPingMigration : Migration() {

    companion object {
        private const val VERSION = 8_17_00_04
    }

    private val settings: InternalSettingsRepository by inject(InternalSettingsRepository::class.java)

    override val id: String get() {
        return "20220627-badges"
    }

    override fun migrate() {
        settings.eventsVersion = null
        settings.pingCategoriesVersion = null
    }

    override fun isEligible(fromVersion: Int?, toVersion: Int): Boolean {
        // A null fromVersion is eligible, so an install with no recorded earlier version still
        // gets cleared.
        return settings.eventsVersion != null &&
                (fromVersion == null || fromVersion < VERSION)
    }

}
