/*
 * Copies completed, unsynchronized tracks from the legacy read-only SQLite database into the
 * TrackRepository. doMigration first calls loadDatabase, which fills the shared database field or
 * leaves it null. It then queries the tracks, skips ids already listed under "migrated_tracks",
 * and builds one Track per row with a single TrackSegment and its points before saving it. A
 * failing track is logged and counted without stopping the loop. Afterwards the migrated ids and
 * the performed flag are saved and the database is closed. The file is deleted, and true returned,
 * only when no track failed.
 */
package org.tallemex.components.migration.legacy

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException

import androidx.core.content.edit

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.File
import java.util.Date
import java.util.TimeZone
import java.util.UUID

import org.tallemex.model.StartMode
import org.tallemex.model.Track
import org.tallemex.model.TrackPoint
import org.tallemex.model.TrackSegment
import org.tallemex.model.TrackTag
import org.tallemex.model.TrackWithFullDetails
import org.tallemex.repository.tracks.TrackRepository
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class TrackMigration(val context: Context, private val trackRepository: TrackRepository, private val legacyPreferences: SharedPreferences) {
    private var database: SQLiteDatabase? = null

    companion object {
        const val KEY_TRACK_MIGRATION_PERFORMED = "track_migration_performed"

        /**
         * Converts the device time zone's offset at that instant from milliseconds to minutes. For
         * example, 3600000 ms becomes 60, and daylight-saving time is taken into account per
         * timestamp.
         */
        private fun getUTCOffsetMinutes(startTime: Long) =
            (TimeZone.getDefault().getOffset(startTime) / 1000 / 60)
    }

    @Throws(JSONException::class)
    fun doMigration(): Boolean {
        loadDatabase()

        // Nothing to do
        if (database == null) {
            // No flag is written here, so hasMigrated stays false and the next start tries again.
            return false
        }

        val cursor = getTracksCursor()
        var failure = 0

        val migratedTracks = mutableListOf<Long>()

        Timber.d("Starting track migration")

        // load list of already migrated tracks
        try {
            // If this JSON fails to parse, the list stays empty and every track counts as not yet
            // migrated.
            val migratedTracksString = legacyPreferences.getString("migrated_tracks", "[]")
            val migratedTracksJson = JSONArray(migratedTracksString)
            for (i in 0 until migratedTracksJson.length()) {
                migratedTracks.add(migratedTracksJson.getLong(i))
            }
            Timber.d("Tracks already migrated: ${migratedTracksJson.length()}")
        } catch (ex: Exception) {
            Timber.e(ex)
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        // for each track
        with(cursor) {
            moveToFirst()
            do {
                try {
                    // Guards the empty-cursor case, because moveToFirst on an empty cursor leaves
                    // it after the last row.
                    if (isAfterLast) {
                        break
                    }

                    val trackId = getLong(0)

                    // skip migrated tracks
                    if (migratedTracks.contains(trackId)) {
                        // Inside a do-while, continue jumps to the moveToNext() condition, so the
                        // loop advances to the next row.
                        continue
                    }

                    // track global info
                    val startDate = cursor.getLong(2)
                    val endDate = cursor.getLong(3)
                    // Timestamps are epoch milliseconds, so the duration is in ms. For example, a
                    // start of 1000 and an end of 61000 give 60000.
                    val duration = endDate-startDate
                    Timber.d("Migrating track $trackId: ${duration}msec")
                    // additional_desc may be NULL, and "{}" keeps the JSON parse from failing in
                    // that case.
                    val additionalDesc = if (cursor.isNull(1)) null else cursor.getString(1)
                    val descJSON = JSONObject(additionalDesc ?: "{}")
                    // Only "smart_tracking" maps to SMART_TRACKING. "route", "tour_predef" and
                    // null all fall back to TRACKING.
                    val startMode = when(getAppModeFromDescJSON(descJSON)) {
                        "smart_tracking" -> StartMode.SMART_TRACKING
                        else -> StartMode.TRACKING
                    }

                    // The new track id joins a random UUID and the legacy row id, for example
                    // "<uuid>-42", so the legacy id stays traceable.
                    val newId = UUID.randomUUID().toString()
                    val startTimeUTCOffsetMinutes = getUTCOffsetMinutes(startDate)
                    val endTimeUTCOffsetMinutes = getUTCOffsetMinutes(endDate)
                    // Column 4 is distance in the tracks query. The duration is passed twice, once
                    // for each of two duration fields.
                    val track = Track(
                        newId + "-" + trackId,
                        null,
                        startTimeUTCOffsetMinutes,
                        Date(startDate),
                        endTimeUTCOffsetMinutes,
                        Date(endDate),
                        0L,
                        duration,
                        duration,
                        cursor.getInt(4),
                        startMode.id,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        Date(),
                        null,
                        null
                    )

                    // track segment global info
                    val segment = TrackSegment(
                        id = UUID.randomUUID().toString(),
                        trackId = track.id,
                        startTimeTimeZoneOffset = track.startTimeTimeZoneOffset,
                        startTime = track.startTime,
                        endTime = track.endTime,
                        cyclingProbability = 100,
                        startMode = startMode.id,
                        duration = track.ridingDuration,
                        distance = track.distance
                    )

                    // track points global info
                    val points = getTrackPoints(database!!, track, segment, trackId)

                    // tags connected to this track (none)
                    val tags = emptyList<TrackTag>()

                    // bundle into single track with tags and segments
                    val fullTrack = TrackWithFullDetails(track, listOf(segment), points, tags)

                    trackRepository.setFullTrack(fullTrack)

                    // Added only after setFullTrack succeeds, so failed tracks stay unlisted and
                    // are retried on a later run.
                    migratedTracks.add(trackId)
                } catch (ex: Exception) {
                    Timber.e(ex)
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    // Counting the failure makes doMigration return false and keeps the database
                    // file on disk.
                    failure++
                    continue
                }
            } while (moveToNext())

            cursor.close()

            // save list of migrated tracks
            legacyPreferences.edit {
                // The list saved here includes ids from earlier runs plus those added in this run.
                putString("migrated_tracks", JSONArray(migratedTracks).toString(0))
                // Set even when some tracks failed, so hasMigrated reports true from then on.
                putBoolean(KEY_TRACK_MIGRATION_PERFORMED, true)
            }

            database?.close()

            if (failure == 0) {
                try {
                    Timber.d("no failed tracks during migration, deleting track database file")
                    // SQLiteDatabase.deleteDatabase also removes the journal, WAL and shm side
                    // files.
                    SQLiteDatabase.deleteDatabase(File(database!!.path))
                } catch (ex: Exception) {
                    // not failing here, just log exception
                    Timber.e(ex)
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            }

            // return false if there were errors during migration
            return failure == 0
        }
    }

    fun hasMigrated(): Boolean = legacyPreferences.getBoolean(KEY_TRACK_MIGRATION_PERFORMED, false)

    /**
     * Leaves database null if the directory is missing, the file is missing or the open fails.
     */
    private fun loadDatabase() {
        val dbPath = databasePath(context)
        if (!File(dbPath).exists()) {
            Timber.i("could not find external path $dbPath")
            return
        }

        val dbFile = "$dbPath/tracking.sqlite"
        if (!File(dbFile).exists()) {
            Timber.i("could not find db $dbFile")
            return
        }

        // open database readonly
        try {
            // Opened read-only, so the migration never changes the legacy data.
            database = SQLiteDatabase.openDatabase(dbFile, null, SQLiteDatabase.OPEN_READONLY)
        } catch (ex: SQLiteException) {
            Timber.e(ex)
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Column order matters: doMigration reads _id at 0, additional_desc at 1, start_time at 2,
     * end_time at 3 and distance at 4.
     */
    private fun getTracksCursor(): Cursor {
        // request all columns we need form all rows we need
        val query = "SELECT _id, additional_desc, start_time, end_time, distance, avg_speed, duration, app_mode " +
                "FROM unsyncd_tracks WHERE complete = 1 AND synchronized = 0"

        // run query
        return database!!.rawQuery(query, null)
    }

    private fun getTrackPointsCursor(db: SQLiteDatabase, trackId: Long): Cursor {
        // request all columns we need form all rows we need
        val query = "SELECT lat, lon, accuracy, time, height, bearing, src, gps_speed, gps_bearing, gps_time_delta FROM unsyncd_track_points "+
                "WHERE track_id = $trackId ORDER BY ROWID"

        // run query
        return database!!.rawQuery(query, null)
    }

    private fun getTrackPoints(db: SQLiteDatabase, track: Track, segment: TrackSegment, trackId: Long): List<TrackPoint> {
        val points = mutableListOf<TrackPoint>()

        // load all trackpoints for this track
        val cursor = getTrackPointsCursor(db, trackId)
        with(cursor) {
            moveToFirst()

            // Starting from the segment start makes the first point's time relative to the track
            // start.
            var lastTimeStamp = segment.startTime.time
            do {
                // Coordinates are stored as integers scaled by 10^7, so 525200000 becomes 52.52
                // degrees.
                val lat = cursor.getInt(0) / 1e7
                val lon = cursor.getInt(1) / 1e7
                val accuracy = cursor.getInt(2)
                val timeStamp = cursor.getLong(3)
                // Each point stores the gap from the previous point instead of an absolute time.
                // With a start of 1000 and points at 1500 and 2500, the values are 500 and 1000.
                val timeDiff = timeStamp - lastTimeStamp
                val time: Long = timeDiff
                lastTimeStamp = timeStamp
                val elevation = cursor.getInt(4)
                // Bearing columns may be NULL, which is why they are read as nullable values and
                // not as 0.
                val bearing = if (cursor.isNull(5)) null else cursor.getInt(5)
                val provider = cursor.getInt(6)
                val gpsSpeed = if (cursor.isNull(7)) null else cursor.getFloat(7)
                val gpsBearing = if (cursor.isNull(8)) null else cursor.getInt(8)

                // create TrackPoint, use gps bearing if normal bearing is not available
                val point = TrackPoint(
                    track.id,
                    segment.id,
                    lat,
                    lon,
                    time,
                    elevation,
                    accuracy,
                    gpsSpeed ?: 0f,
                    bearing ?: gpsBearing ?: 0,
                    provider
                )

                // add to list
                points.add(point)

            } while (moveToNext())
        }

        // done
        cursor.close()
        return points
    }

    /**
     * An explicit app_mode wins. Otherwise the legacy "type" value is mapped to a mode name.
     */
    private fun getAppModeFromDescJSON(descJSON: JSONObject): String? {
        descJSON.optString("app_mode", null)?.let {
            return it
        }

        // check for other types of tracks
        val type = descJSON.optString("type")
        if (type == "LOAD_DB") {
            return "tour_predef"
        } else if (type == "LOAD_POINTS") {
            return "route"
        }

        // not available
        return null
    }
}
