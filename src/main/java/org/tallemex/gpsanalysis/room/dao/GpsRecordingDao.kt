/*
 * Blocking queries on the GPS table, keyed by session or age. The builder in Database does not
 * allow main-thread queries, so callers must run these on a background thread.
 */
package org.tallemex.gpsanalysis.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.Date
import org.tallemex.gpsanalysis.model.GpsRecording

@Dao
interface GpsRecordingDao {
    @Query("SELECT * FROM gpsrecording WHERE sessionId = :sessionId")
    fun getBySession(sessionId: String): List<GpsRecording>

    @Query("DELETE FROM gpsrecording WHERE sessionId = :sessionId")
    fun deleteBySession(sessionId: String)

    /**
     * The Date is bound as milliseconds through Converters, and the strict less-than keeps rows
     * stamped exactly at the cutoff.
     */
    @Query("DELETE FROM gpsrecording WHERE recordedOn < :date")
    fun deleteOlderThan(date: Date)

    /**
     * REPLACE means inserting a recording whose primary key already exists overwrites that row
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(recording: GpsRecording)

    @Query("DELETE FROM gpsrecording")
    fun deleteAll()
}
