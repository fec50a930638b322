/*
 * Room queries for the four ongoing-session tables: session data, segments, points and events.
 * Each table can be read as a LiveData or Flow stream or as a blocking list. Inserts of segments,
 * points and events ignore key conflicts, while session data replaces the existing row.
 * replacePoints and wipe combine the generated deletes and inserts into larger steps.
 */
package org.tallemex.repository.tracking

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import org.tallemex.model.OngoingTrackingData
import org.tallemex.model.OngoingTrackingEvent
import org.tallemex.model.OngoingTrackingPoint
import org.tallemex.model.OngoingTrackingSegment

@Dao
abstract class OngoingTrackingDao {

    @Query("select * from ongoing_tracking_data")
    abstract fun getTrackingData(): LiveData<OngoingTrackingData>

    /**
     * LIMIT 1 makes the blocking read return null on an empty table and a single row otherwise.
     */
    @Query("select * from ongoing_tracking_data LIMIT 1")
    abstract fun getTrackingDataSync(): OngoingTrackingData?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun setTrackingData(data: OngoingTrackingData)

    @Query("delete from ongoing_tracking_data")
    abstract fun deleteTrackingData()

    //SEGMENTS
    @Query("select * from ongoing_tracking_segments")
    abstract fun getSegments(): LiveData<List<OngoingTrackingSegment>>

    @Query("select * from ongoing_tracking_segments")
    abstract fun getSegmentsSync(): List<OngoingTrackingSegment>

    /**
     * IGNORE keeps an existing row with the same key unchanged and silently drops the new one.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun addSegment(segment: OngoingTrackingSegment)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun addSegments(pauses: List<OngoingTrackingSegment>)

    @Query("delete from ongoing_tracking_segments")
    abstract fun deleteSegments()

    //POINTS
    @Query("select * from ongoing_tracking_points")
    abstract fun getPoints(): LiveData<List<OngoingTrackingPoint>>

    @Query("select * from ongoing_tracking_points")
    abstract fun getPointsSync(): List<OngoingTrackingPoint>

    @Query("select * from ongoing_tracking_points where segment_id = :segmentId")
    abstract fun getPointsBySegment(segmentId: String): List<OngoingTrackingPoint>

    /**
     * The transaction makes the delete and the re-insert one atomic step. If the list holds
     * duplicate keys, IGNORE keeps only the first of them.
     */
    @Transaction
    open fun replacePoints(points: List<OngoingTrackingPoint>) {
        deletePoints()
        addPoints(points)
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun addPoint(point: OngoingTrackingPoint)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun addPoints(points: List<OngoingTrackingPoint>)

    @Query("delete from ongoing_tracking_points")
    abstract fun deletePoints()

    //EVENTS
    @Query("select * from ongoing_tracking_events")
    abstract fun getEventsSync(): List<OngoingTrackingEvent>

    @Query("select * from ongoing_tracking_events")
    abstract fun getEventsAsFlow(): Flow<List<OngoingTrackingEvent>>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun addEvent(event: OngoingTrackingEvent)

    @Query("delete from ongoing_tracking_events")
    abstract fun deleteEvents()

    /**
     * This is not a transaction, so the four deletes commit one by one. An observer may see the
     * session data gone while points, segments or events still remain.
     */
    open fun wipe() {
        deleteTrackingData()
        deletePoints()
        deleteSegments()
        deleteEvents()
    }
}
