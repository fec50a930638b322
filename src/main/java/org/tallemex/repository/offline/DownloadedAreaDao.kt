/*
 * Declares Room queries on the downloaded_areas table, and Room generates their implementation.
 * Reads come either as LiveData, which re-emits when the table changes, or as blocking calls.
 * Writes update progress, name or status by id, and insert replaces any row that has the same
 * primary key.
 */
package org.tallemex.repository.offline

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.tallemex.model.DownloadedArea

/**
 * Interface for database access on downloaded areas TABLE
 */
@Dao
interface DownloadedAreaDao {

    @Query("SELECT * from downloaded_areas ORDER BY downloadedDate DESC")
    fun getAll(): LiveData<List<DownloadedArea>>

    @Query("SELECT * from downloaded_areas WHERE id=:id")
    fun getByIdLive(id: String): LiveData<DownloadedArea?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(area: DownloadedArea)

    @Query("SELECT * from downloaded_areas WHERE id=:id")
    fun getById(id: String): DownloadedArea?

    @Query("SELECT * from downloaded_areas")
    fun getAllSync(): List<DownloadedArea>

    /**
     * Two overloads share this name: this one leaves downloadSize unchanged, and the next one also
     * writes it.
     */
    @Query("UPDATE downloaded_areas SET finished=:finished, paused=:paused, downloadProgress=:percentage WHERE id=:id")
    fun updateDownloadStatus(id: String, percentage: Int, finished: Boolean, paused: Boolean)

    @Query("UPDATE downloaded_areas SET finished=:finished, paused=:paused, downloadProgress=:percentage, downloadSize=:size WHERE id=:id")
    fun updateDownloadStatus(id: String, percentage: Int, finished: Boolean, paused: Boolean, size: Long)

    /**
     * Only downloadStatus is written here, so the finished and paused columns keep their values.
     */
    @Query("UPDATE downloaded_areas set downloadStatus=11 WHERE id=:areaId")
    fun pause(areaId: String)

    @Query("UPDATE downloaded_areas SET name=:newName WHERE id=:areaId")
    fun rename(areaId: String, newName: String)

    @Query("DELETE FROM downloaded_areas WHERE id=:areaId")
    fun delete(areaId: String)
}
