/*
 * Clears the stored subscription version when the target version is at least VERSION and one is
 * set.
 */
package org.tallemex.components.migration.v2

import org.tallemex.components.migration.Migration
import org.tallemex.repository.settings.InternalSettingsRepository
import org.koin.java.KoinJavaComponent.inject

class SubscriptionSyncMigration : Migration() {

    companion object {
        private const val VERSION = 8_06_00_99
    }

    private val settings: InternalSettingsRepository by inject(InternalSettingsRepository::class.java)

    override val id: String get() {
        return "20210701-layer"
    }

    override fun migrate() {
        // explicitly remove the version from setting
        settings.subscriptionVersion = null
    }

    override fun isEligible(fromVersion: Int?, toVersion: Int): Boolean {
        // fromVersion is ignored. After migrate nulls subscriptionVersion, this returns false, so
        // it does not match again.
        return toVersion >= VERSION && settings.subscriptionVersion != null
    }

}
