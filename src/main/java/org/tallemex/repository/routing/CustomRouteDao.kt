/*
 * Declares the Room queries on the customRoute table. Reads come either as Flows that emit again
 * after the table changes or as one-shot suspend calls. Inserts replace rows on conflict, updates
 * touch a single row by uuid, and the isSynced and deletedLocally columns mark rows that still
 * need syncing or that the user removed.
 */
package org.tallemex.repository.routing

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import java.util.Date

import kotlinx.coroutines.flow.Flow

import org.tallemex.model.routing.CustomRoute

@Dao
interface CustomRouteDao {

    @Query("SELECT * FROM customRoute ORDER BY modifiedDate DESC")
    fun getCustomRoutesFlow(): Flow<List<CustomRoute>>

    /**
     * Returns rows still awaiting sync, such as those changed by markDeletedLocally or rename, or
     * inserted with the flag cleared.
     */
    @Query("SELECT * FROM customRoute where isSynced = 0")
    suspend fun getCustomRoutesUnsynced(): List<CustomRoute>

    @Query("SELECT * FROM customRoute where uuid = :uuid")
    fun getCustomRouteFlow(uuid: String): Flow<CustomRoute?>

    @Query("SELECT * FROM customRoute where uuid = :uuid")
    suspend fun getCustomRoute(uuid: String): CustomRoute?

    @Query("SELECT * FROM customRoute where uuid = :uuid AND deletedLocally = 0")
    suspend fun getCustomRouteNotMarkedAsDeleted(uuid: String): CustomRoute?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCustomRoute(customRoutes: List<CustomRoute>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCustomRoute(customRoute: CustomRoute)

    @Query("SELECT * FROM customRoute ORDER BY modifiedDate DESC LIMIT :limit")
    fun getCustomRoutesFlow(limit: Int): Flow<List<CustomRoute>>

    @Query("SELECT * FROM customRoute")
    suspend fun getCustomRoutes(): List<CustomRoute>

    /**
     * Unsynced rows stay in place, so pending local edits and deletions survive this call.
     */
    @Query("DELETE FROM customRoute WHERE isSynced = 1")
    suspend fun deleteAllSyncedRoutes()

    /**
     * This is a soft delete: the row is kept so the deletion can be synced, and the default date
     * is taken at each call.
     */
    @Query("UPDATE customRoute SET deletedLocally = 1, isSynced = 0, modifiedDate = :date WHERE uuid = :uuid")
    suspend fun markDeletedLocally(uuid: String, date: Date = Date())

    /**
     * Clearing isSynced queues the new name for the next sync, in the same way as
     * markDeletedLocally.
     */
    @Query("UPDATE customRoute SET name = :name, isSynced = 0, modifiedDate = :date WHERE uuid = :uuid")
    suspend fun rename(uuid: String, name: String, date: Date = Date())

    @Query("DELETE FROM customRoute WHERE uuid = :uuid")
    suspend fun delete(uuid: String)

    @Query("DELETE FROM customRoute")
    suspend fun deleteAllRoutes()
}
