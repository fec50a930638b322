package org.tallemex.worker

import androidx.core.content.edit
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.tallemex.AppTest
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.repository.settings.SettingsRepository

/** B12: the settings and the device id that the legacy app left behind are carried over at the next start. */
class MigrationWorkerTest : AppTest() {

    private fun migrationFinished() = WorkManager.getInstance(app).getWorkInfosByTag(MigrationWorker::class.java.name).get()
        .let { it.isNotEmpty() && it.all { info -> info.state.isFinished } }

    @Test
    fun theLegacyAppsSettingsAndDeviceAreCarriedOver() {
        waitFor { migrationFinished() } // this start found no legacy data
        PreferenceManager.getDefaultSharedPreferences(app).edit {
            putInt("applicationStarts", 12)
            putString("device", """{"device":{"uuid":"legacy-device-7"}}""")
            putString("settings_tracking", "personalized")
        }

        MigrationWorker.schedule(app) // as the app's next start does
        waitFor { get<InternalSettingsRepository>().deviceId == "legacy-device-7" }
        assertTrue(get<SettingsRepository>().hasAgreedToTrackUpload())
        waitFor { migrationFinished() }
        assertEquals(true, PreferenceManager.getDefaultSharedPreferences(app).getBoolean("_migrated", false))
    }
}
