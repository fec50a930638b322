package org.tallemex.components.migration

import android.database.sqlite.SQLiteDatabase
import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.tallemex.AppTest
import org.tallemex.components.migration.legacy.databasePath
import org.tallemex.model.TrackWithFullDetails
import org.tallemex.repository.tracks.TrackRepository
import org.tallemex.worker.MigrationWorker

/**
 * Migrations (B12): the legacy app's finished rides (its tracking database) are carried over by the MigrationWorker
 * the start schedules, and the legacy database is deleted. (Its settings and device id: worker/MigrationWorkerTest.)
 */
class MigrationTest : AppTest() {

    private fun migrationsFinished() =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("worker-legacy-migration").get().all { it.state.isFinished }

    @Test
    fun theLegacyAppsRidesAreCarriedOver() {
        waitFor { migrationsFinished() } // the start's run found no legacy data
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putInt("applicationStarts", 12)
            .commit()
        val legacyDb = File(databasePath(app), "tracking.sqlite")
        SQLiteDatabase.openOrCreateDatabase(legacyDb, null).use { db ->
            db.execSQL("CREATE TABLE unsyncd_tracks (_id INTEGER PRIMARY KEY, additional_desc TEXT, start_time INTEGER, end_time INTEGER, distance INTEGER, avg_speed INTEGER, duration INTEGER, app_mode TEXT, complete INTEGER, synchronized INTEGER)")
            db.execSQL("CREATE TABLE unsyncd_track_points (track_id INTEGER, lat INTEGER, lon INTEGER, accuracy INTEGER, time INTEGER, height INTEGER, bearing INTEGER, src INTEGER, gps_speed REAL, gps_bearing INTEGER, gps_time_delta INTEGER)")
            db.execSQL("INSERT INTO unsyncd_tracks VALUES (7, '{\"app_mode\": \"smart_tracking\"}', 1600000000000, 1600000600000, 2500, 15, 600, NULL, 1, 0)")
            db.execSQL("INSERT INTO unsyncd_tracks VALUES (8, NULL, 1600001000000, 1600001100000, 300, 11, 100, NULL, 0, 0)")
            db.execSQL("INSERT INTO unsyncd_track_points VALUES (7, 470700000, 154400000, 5, 1600000000000, 350, 90, 1, 4.5, NULL, 0)")
            db.execSQL("INSERT INTO unsyncd_track_points VALUES (7, 470800000, 154400000, 5, 1600000600000, 352, NULL, 1, 4.0, 10, 0)")
        }

        MigrationWorker.schedule(app)

        waitFor { migrationsFinished() && !legacyDb.exists() }
        val track = runBlocking { get<TrackRepository>().findLatestTrack() }!!.track
        assertTrue(track.id.endsWith("-7")) // the incomplete ride 8 stays behind
        assertEquals(2500, track.distance)
        assertEquals(600_000L, track.ridingDuration)
        assertEquals("smart_tracking", track.startMode)
        var full: TrackWithFullDetails? = null
        get<TrackRepository>().getTrack(track.id).observeForever { full = it }
        waitFor { full != null }
        assertEquals(listOf(47.07 to 15.44, 47.08 to 15.44), full!!.points.map { it.latitude to it.longitude })
        assertEquals(listOf(90, 10), full!!.points.map { it.bearing })
    }
}
