/*
 * Room queries on the favorites table. LiveData reads serve observers, and the plain reads and
 * writes are blocking calls. The two bulk deletes are suspend functions, so Room runs them off the
 * calling thread.
 */
package org.tallemex.repository.favorites

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import org.tallemex.model.FavoritePlace

@Dao
interface FavoritesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(favorite: FavoritePlace)

    @Delete
    fun delete(favorite: FavoritePlace)

    @Query("DELETE FROM favorites WHERE uuid = :uuid")
    fun delete(uuid: String)

    @Query("SELECT * FROM favorites")
    fun getAllActive(): LiveData<List<FavoritePlace>>

    @Query("SELECT * FROM favorites WHERE uuid = :id")
    fun getById(id: String): LiveData<FavoritePlace?>

    /**
     * Same query as getById, but it returns the row at once or null. The repository uses it to
     * read, then rewrite, inside a coroutine.
     */
    @Query("SELECT * FROM favorites WHERE uuid = :id")
    fun getByUuid(id: String): FavoritePlace?

    @Query("SELECT * FROM favorites WHERE syncStatus_dirty = 1 AND syncStatus_attempts <= :maxAttempts")
    fun getAllOutdated(maxAttempts: Int): List<FavoritePlace?>

    @Query("SELECT uuid FROM favorites")
    fun getAllIds(): List<String>

    /**
     * Removes only rows flagged as synced, so local changes not yet synced stay in the table.
     */
    @Query("DELETE FROM favorites WHERE syncStatus_synced = 1")
    suspend fun deleteAllSynced()

    @Query("DELETE FROM favorites")
    suspend fun deleteAll()
}
