/*
 * Blocking queries on the log table, mirroring GpsRecordingDao. Because the builder does not allow
 * main-thread queries, calls must come from a background thread.
 */
package org.tallemex.gpsanalysis.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.Date
import org.tallemex.gpsanalysis.model.LogRecording

@Dao
interface LogRecordingDao {
    /**
     * SQLite matches table names without regard to case, so this query and the lowercase ones
     * below all reach the same LogRecording table.
     */
    @Query("SELECT * FROM LogRecording WHERE sessionId = :sessionId")
    fun getBySession(sessionId: String): List<LogRecording>

    @Query("DELETE FROM logrecording WHERE sessionId = :sessionId")
    fun deleteBySession(sessionId: String)

    /**
     * The cutoff Date is compared as milliseconds, so a row recorded exactly at the cutoff is
     * kept.
     */
    @Query("DELETE FROM logrecording WHERE recordedOn < :date")
    fun deleteOlderThan(date: Date)

    /**
     * An insert with an existing id replaces that row, while id 0 gets a newly generated key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(recording: LogRecording)

    @Query("DELETE FROM logrecording")
    fun deleteAll()
}
