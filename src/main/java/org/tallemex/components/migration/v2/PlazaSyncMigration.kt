/*
 * Clears the stored timeline version and resets lastTimelineUpdate to 0 when upgrading past
 * VERSION with a timeline version set.
 */
package org.tallemex.components.migration.v2

import org.tallemex.components.migration.Migration
import org.tallemex.repository.settings.InternalSettingsRepository
import org.koin.java.KoinJavaComponent.inject

class PlazaSyncMigration : Migration() {

    companion object {
        private const val VERSION = 8_07_00_99
    }

    private val settings: InternalSettingsRepository by inject(InternalSettingsRepository::class.java)

    override val id: String get() {
        return "20210810-plaza"
    }

    override fun migrate() {
        // explicitly remove the version from setting
        settings.timelineVersion = null
        // Resetting the timestamp with the version means no earlier update time is kept.
        settings.lastTimelineUpdate = 0
    }

    override fun isEligible(fromVersion: Int?, toVersion: Int): Boolean {
        // Strictly greater than VERSION, unlike the >= used by the layer and subscription checks.
        return toVersion > VERSION && settings.timelineVersion != null
    }

}
