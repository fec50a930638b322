/*
 * Performs a one-time move from the legacy app's default shared preferences. startMigration does
 * nothing unless the legacy app-starts key exists. The track migration comes first and has its own
 * flag, so it runs even when the rest is already marked done. Then the upload consent and device
 * id are copied, the legacy databases and map-tile file are deleted, and device, settings and user
 * sync work is started. The _migrated flag is written last, so an exception in any earlier step
 * leaves it false and the steps run again on the next call.
 */
package org.tallemex.components.migration.legacy

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.preference.PreferenceManager

import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.tracks.TrackRepository
import org.tallemex.worker.sync.device.DeviceSyncWorker
import org.tallemex.worker.sync.settings.SettingsSyncWorker
import org.tallemex.worker.sync.user.UserSyncWorker
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class DefaultLegacyMigrationComponent(
        private val context: Context,
        private val internalSettings: InternalSettingsRepository,
        private val settings: SettingsRepository,
        private val trackRepository: TrackRepository
) : LegacyMigrationComponent {

    private val legacySettings = PreferenceManager.getDefaultSharedPreferences(context)

    @Throws(JSONException::class)
    override fun startMigration() {
        Timber.d("Migration was started.")

        if (!hasLegacyData()) {
            Timber.d("Skipping migration (not upgrading)")
            return
        }

        // Placed before the hasMigrated check so that tracks are handled independently of the
        // settings step.
        val trackMigration = TrackMigration(context, trackRepository, legacySettings)
        if (!trackMigration.hasMigrated()) {
            trackMigration.doMigration()
        }

        if (hasMigrated()) {
            Timber.d("Skipping migration (migrated)")
            return
        }

        migrateSettings()
        migrateSession()
        deleteLegacyFiles()
        triggerSync()

        // mark migration done
        legacySettings.edit {
            // Set only after every earlier step returned without throwing.
            putBoolean(KEY_MIGRATED, true)
        }
    }

    override fun hasMigrated(): Boolean = legacySettings.getBoolean(KEY_MIGRATED, false)

    private fun deleteLegacyFiles() {
        // track databases
        context.databaseList().filter { it.split("-").size == 3 }.forEach {
            Timber.d("Removing db $it")
            context.deleteDatabase(it)
        }
        // map tiles
        try {
            context.deleteFile("mbgl-offline.db")
        } catch (e: Exception) {
            Timber.d(e, "Failed to delete file.")
        }
    }

    /**
     * Presence of this key is what marks an install as an upgrade from the legacy app.
     */
    private fun hasLegacyData(): Boolean = legacySettings.contains(KEY_LEGACY_APP_STARTS)

    private fun migrateSession() {
        Timber.d("Got legacy device id ${getLegacyDeviceId()}")
        // When no legacy id can be read, the elvis return leaves the current deviceId unchanged.
        internalSettings.deviceId = getLegacyDeviceId() ?: return
    }

    private fun migrateSettings() {
        // Only the exact value "personalized" grants consent. A missing setting or any other value
        // stores false.
        settings.setAgreedToTrackUpload(getLegacyTrackUploadSetting() == "personalized")
    }

    /**
     * Reads the device ID stored by the legacy app, or null if it is missing or unreadable.
     */
    private fun getLegacyDeviceId(): String? {
        return try {
            // Expects JSON shaped like {"device":{"uuid":"..."}}. A missing key, a non-string
            // value or malformed JSON ends in the catch and yields null.
            JSONObject(legacySettings.getString(KEY_LEGACY_DEVICE, null) ?: return null)
                    .getJSONObject("device").getString("uuid")
        } catch (e: Exception) {
            null
        }
    }

    private fun getLegacyTrackUploadSetting() = legacySettings.getString(KEY_LEGACY_UPLOAD_POLICY, null)

    private fun triggerSync() {
        DeviceSyncWorker.startWork(context)
        SettingsSyncWorker.startWork(context)
        UserSyncWorker.startWork(context)
    }

    companion object {
        private const val KEY_MIGRATED = "_migrated"

        private const val KEY_LEGACY_APP_STARTS = "applicationStarts"
        private const val KEY_LEGACY_DEVICE = "device"

        private const val KEY_LEGACY_UPLOAD_POLICY = "settings_tracking"
    }
}
