/*
 * Room data access object for tracks and their points, segments and ping points. Reads come as
 * LiveData that re-emits when the tables change, as suspend one-shot loads or as blocking calls,
 * and most skip rows whose deletedAt is set and sort newest time first. Writes are single-column
 * updates stamped with lastLocalChange, plus two open methods that group deletes and inserts in
 * one transaction.
 */
package org.tallemex.repository.tracking

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import java.util.Date
import org.tallemex.model.SyncStatus
import org.tallemex.model.Track
import org.tallemex.model.TrackPoint
import org.tallemex.model.TrackSegment
import org.tallemex.model.TrackWithFullDetails
import org.tallemex.model.TrackWithTags

@Dao
abstract class TrackingDao {

    // ── INSERT QUERIES ───────────────────────────────────────────────

    @Insert(entity = TrackPoint::class)
    abstract fun insertPoints(points: List<TrackPoint>)

    /**
     * Both list inserts use Room's default ABORT strategy, so a point or segment whose key already
     * exists makes the insert throw; updateTrackWithSegments deletes old children first for this
     * reason.
     */
    @Insert(entity = TrackSegment::class)
    abstract fun insertSegments(segments: List<TrackSegment>)

    /**
     * REPLACE deletes any row with the same primary key and inserts this one, so it both adds and
     * overwrites a track.
     */
    @Insert(entity = Track::class, onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(track: Track)

    // ── GET QUERIES ──────────────────────────────────────────────────

    @Transaction
    @Query("select * from track where deletedAt is null order by time desc")
    abstract fun getAllWithTagsNotMarkedForDeletion(): LiveData<List<TrackWithTags>>

    @Query("SELECT * FROM Track WHERE deletedLocally = 0 ORDER BY startTime DESC")
    abstract fun getAllNotMarkedForDeletion(): LiveData<List<Track>>

    @Transaction
    @Query("select * from track where isFavorite = 1 and deletedAt is null order by time desc")
    abstract fun getAllFavoritesNotMarkedForDeletion(): LiveData<List<Track>>

    @Transaction
    @Query("select count(id) from track where isFavorite = 1 and deletedAt is null order by time desc")
    abstract fun getFavoritesCountNotMarkedForDeletion(): LiveData<Int>

    /**
     * Sorting by time descending and keeping one row yields the track with the greatest time, the
     * same row the suspend variant below returns.
     */
    @Transaction
    @Query("select * from track where deletedAt is null order by time desc limit 1")
    abstract fun getOldestTrackNotMarkedForDeletion(): LiveData<TrackWithTags>

    @Transaction
    @Query("select * from track where deletedAt is null order by time desc limit 1")
    abstract suspend fun getLatestTrackNotMarkedForDeletionOnce(): TrackWithTags

    @Transaction
    @Query("select * from track where deletedAt is null order by time desc limit :limit")
    abstract fun getAllWithTagsNotMarkedForDeletion(limit: Int): LiveData<List<TrackWithTags>>

    @Transaction
    @Query("select * from track where deletedAt is null order by time desc")
    abstract fun getAllWithPointsNotMarkedForDeletion(): LiveData<List<TrackWithFullDetails>>


    @Transaction
    @Query("select * from track where deletedAt is null order by time desc limit :limit")
    abstract suspend fun getAllWithPointsNotMarkedForDeletionWithLimitOnce(limit: Int): List<TrackWithFullDetails>

    @Transaction
    @Query("select * from track where (createdAt is not null or deletedAt is not null)")
    abstract fun getAllSync(): List<Track>

    /**
     * A track qualifies when createdAt or deletedAt is set, either deletion flag is set and
     * attemptCount is within the cap; with maxAttempts 3 a row at 3 is returned, one at 4 is not.
     */
    @Transaction
    @Query(
        "select * from track where (createdAt is not null or deletedAt is not null) and " +
                "(deletedLocally = 1 or deletedRemotely = 1) AND attemptCount <= :maxAttempts"
    )
    abstract suspend fun getAllUnsynced(maxAttempts: Int): List<TrackWithFullDetails>

    @Transaction
    @Query("select * from track where (createdAt is not null or deletedAt is not null) and id = :trackId")
    abstract fun getSyncStatus(trackId: String): SyncStatus

    /**
     * Matches on id alone, without the deletedAt filter, and emits null when no track has that id.
     */
    @Transaction
    @Query("select * from track where id = :id")
    abstract fun getWithPointsNotMarkedForDeletion(id: String): LiveData<TrackWithFullDetails?>

    @Transaction
    @Query("select * from track where id = :id")
    abstract suspend fun getWithPoints(id: String): TrackWithFullDetails

    @Transaction
    @Query("select * from track where time >= :firstDate and time <= :scdDate and deletedAt is null order by time desc")
    abstract fun getAllWithinDates(firstDate: Date, scdDate: Date): LiveData<List<Track>>

    @Transaction
    @Query("select * from track where id = :id and deletedAt is null")
    abstract suspend fun getTrackWithFullDetails(id: String): TrackWithFullDetails

    // ── UPDATE QUERIES ───────────────────────────────────────────────

    // Mark tracks as favorite
    @Transaction
    @Query("update track set isFavorite = :isFavorite, lastLocalChange = :lastLocalChange where id = :trackId")
    abstract suspend fun setFavorite(trackId: String, isFavorite: Boolean, lastLocalChange: Date = Date())

    // Rename a track
    @Transaction
    @Query("update track set name = :name, lastLocalChange = :lastLocalChange where id = :trackId")
    abstract suspend fun setName(trackId: String, name: String, lastLocalChange: Date = Date())

    /**
     * Swaps a track's children and then the track row in one transaction, so the change commits or
     * rolls back as a whole; deleting first keeps the ABORT inserts clear of existing keys.
     */
    @Transaction
    open fun updateTrackWithSegments(trackWithFullDetails: TrackWithFullDetails) {
        deletePoints(trackWithFullDetails.track.id)
        deleteSegments(trackWithFullDetails.track.id)
        insertPoints(trackWithFullDetails.points)
        insertSegments(trackWithFullDetails.segments)
        insert(trackWithFullDetails.track)
    }

    /**
     * Only sets the deletedLocally flag; the row stays in the table, which lets getAllUnsynced
     * pick it up later.
     */
    @Transaction
    @Query("update track set deletedLocally = 1, lastLocalChange = :lastLocalChange where id = :trackId")
    abstract suspend fun setTrackDeletedLocally(trackId: String, lastLocalChange: Date = Date())

    @Transaction
    @Query("update track set lastLocalChange = :lastLocalChange where id = :id")
    abstract fun flagTrackForSync(id: String, lastLocalChange: Date = Date())

    /**
     * Touches only rows with unsynced 0, resetting exportedAt and attemptCount and setting
     * unsynced to 1; getAllFlaggedForDeletion reads these rows back.
     */
    @Transaction
    @Query("update track set exportedAt = null, attemptCount = 0, unsynced = 1 where unsynced = 0")
    abstract fun flagAllSyncedTracksForDeletion()

    /**
     * No where clause, so unsynced is cleared on every track.
     */
    @Transaction
    @Query("update track set unsynced = 0")
    abstract fun unflagTracksForDeletion()

    // ── DELETE QUERIES ───────────────────────────────────────────────

    @Transaction
    @Query("delete from trackPoint where trackId = :trackId")
    abstract fun deletePoints(trackId: String)

    @Transaction
    @Query("delete from trackSegment where trackId = :trackId")
    abstract fun deleteSegments(trackId: String)

    @Transaction
    @Query("delete from track where id = :trackId")
    abstract fun deleteTrack(trackId: String)

    @Transaction
    @Query("delete from pingPoint where trackId = :trackId")
    abstract fun deletePingPointsByTrack(trackId: String)

    @Transaction
    @Query("select * from track where deletedAt is null and unsynced = 1")
    abstract fun getAllFlaggedForDeletion(): List<TrackWithFullDetails>

    /**
     * Runs the four deletes in one transaction, so a failure in any of them rolls back the rest
     * and no partial track is left.
     */
    @Transaction
    open fun deleteFullTrack(trackId: String) {
        deletePoints(trackId)
        deleteSegments(trackId)
        deleteTrack(trackId)
        deletePingPointsByTrack(trackId)
    }
}
