/*
 * Clears the stored layers version when the target version is at least VERSION and a layers
 * version is set.
 */
package org.tallemex.components.migration.v2

import org.tallemex.components.migration.Migration
import org.tallemex.repository.settings.InternalSettingsRepository
import org.koin.java.KoinJavaComponent.inject

class LayerCategoryMigration : Migration() {

    companion object {
        private const val VERSION = 8_05_00_02
    }

    private val settings: InternalSettingsRepository by inject(InternalSettingsRepository::class.java)

    override val id: String get() {
        return "20210504-layer"
    }

    override fun migrate() {
        settings.layersVersion = null
    }

    override fun isEligible(fromVersion: Int?, toVersion: Int): Boolean {
        // fromVersion is ignored. Once migrate sets layersVersion to null, this turns false, so
        // the migration stops matching.
        return toVersion >= VERSION && settings.layersVersion != null
    }

}
