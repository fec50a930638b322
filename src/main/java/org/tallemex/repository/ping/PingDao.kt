/*
 * Room data-access interface for ping points and the lookup tables they refer to: categories,
 * sub-categories and areas. Every insert uses REPLACE, so a row with an existing primary key
 * overwrites the stored one. Reads come as suspend snapshots or as Flow variants that Room re-runs
 * and re-emits whenever the queried table changes. Local deletion is a soft flag (deleted_locally
 * = 1). Every point read filters it out except the unsynced query. The two clearAndInsert methods
 * empty and refill tables inside a single transaction.
 */
package org.tallemex.repository.ping

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import org.tallemex.model.PingArea
import org.tallemex.model.PingCategory
import org.tallemex.model.PingPoint
import org.tallemex.model.PingSubCategory

@Dao
interface PingDao {
    /**
     * REPLACE in SQLite deletes the conflicting row and inserts the new one, so the stored row is
     * not merged with the old one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPingPoint(pingPoint: PingPoint)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPingPoints(pingPoints: List<PingPoint>)

    /**
     * This is a blocking twin of insertPingPoints. By default Room throws if it is called on the
     * main thread, so callers must run it on a worker thread.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPingPointsNonSuspending(pingPoints: List<PingPoint>)

    @Query("DELETE FROM ping_point")
    suspend fun clearPingPoints()

    /**
     * Both steps run in one transaction. Observers never see the table empty between the delete
     * and the insert, and a failing insert rolls back the delete. An empty list leaves ping_point
     * empty.
     */
    @Transaction
    suspend fun clearAndInsert(pingPoints: List<PingPoint>) {
        clearPingPoints()
        insertPingPoints(pingPoints)
    }

    /**
     * Room maps only the first row for a single-object return. If several rows matched, the
     * ordering makes that the most recently updated one.
     */
    @Transaction
    @Query(
        "SELECT * FROM ping_point WHERE uuid = :uuid " +
            "AND deleted_locally = 0 " +
            "ORDER BY updated_at DESC"
    )
    suspend fun getPingPointNotDeletedLocally(uuid: String): PingPoint

    @Transaction
    @Query(
        "SELECT * FROM ping_point " +
            "WHERE track_uuid = :trackUuid " +
            "AND deleted_locally = 0 " +
            "ORDER BY created_at DESC"
    )
    suspend fun getAllPingPointsForTrackNotDeletedLocally(trackUuid: String): List<PingPoint>

    /**
     * The Flow runs the same query again on every ping_point change. It emits a fresh list with
     * the newest created points first.
     */
    @Transaction
    @Query(
        "SELECT * FROM ping_point " +
            "WHERE track_uuid = :trackUuid " +
            "AND deleted_locally = 0 " +
            "ORDER BY created_at DESC"
    )
    fun getAllPingPointsForTrackNotDeletedLocallyAsFlow(trackUuid: String): Flow<List<PingPoint>>

    @Transaction
    @Query(
        "SELECT * FROM ping_point " +
            "WHERE deleted_locally = 0 " +
            "ORDER BY created_at DESC"
    )
    fun getAllPingPointsAsFlowNotDeletedLocally(): Flow<List<PingPoint>>

    /**
     * Unsynced means synced_at is NULL. There is no deleted_locally filter, so soft-deleted points
     * are returned as well.
     */
    @Transaction
    @Query("SELECT * FROM ping_point WHERE synced_at IS NULL")
    suspend fun getAllUnsyncedPingPoints(): List<PingPoint>

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPingCategory(pingCategory: PingCategory)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPingCategories(pingCategory: List<PingCategory>)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPingSubCategory(pingSubCategory: PingSubCategory)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPingSubCategories(pingSubCategoryList: List<PingSubCategory>)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPingArea(pingArea: PingArea)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPingAreas(pingAreaList: List<PingArea>)

    /**
     * Descending text order on the category column, so names sort from Z to A.
     */
    @Query("SELECT * FROM ping_category ORDER BY category DESC")
    suspend fun getAllPingCategories(): List<PingCategory>

    @Query("SELECT * FROM ping_category ORDER BY category DESC")
    fun getAllPingCategoriesAsFlow(): Flow<List<PingCategory>>

    @Query("SELECT * FROM ping_category WHERE id = :id")
    suspend fun getPingCategory(id: String): PingCategory?

    @Query("SELECT * FROM ping_sub_category ORDER BY sub_category DESC")
    suspend fun getAllPingSubCategories(): List<PingSubCategory>

    @Query("SELECT * FROM ping_sub_category ORDER BY sub_category DESC")
    fun getAllPingSubCategoriesAsFlow(): Flow<List<PingSubCategory>>

    /**
     * There is no ORDER BY, so the order of the list is whatever SQLite returns.
     */
    @Query("SELECT * FROM ping_sub_category WHERE ping_category_id = :pingCategoryId")
    suspend fun getAllPingSubCategoriesOfCategory(pingCategoryId: String): List<PingSubCategory>

    @Query("SELECT * FROM ping_sub_category WHERE ping_category_id = :pingCategoryId")
    fun getAllPingSubCategoriesOfCategoryAsFlow(pingCategoryId: String): Flow<List<PingSubCategory>>

    @Query("SELECT * FROM ping_sub_category WHERE id = :id")
    suspend fun getPingSubCategory(id: String): PingSubCategory?

    @Query("SELECT * FROM ping_area ORDER BY geographic_area ASC")
    suspend fun getAllPingAreas(): List<PingArea>

    @Query("SELECT * FROM ping_area ORDER BY geographic_area ASC")
    fun getAllPingAreasAsFlow(): Flow<List<PingArea>>

    /**
     * Same area ordering as getAllPingAreas, limited to the given category id.
     */
    @Query("SELECT * FROM ping_area WHERE ping_category_id = :pingCategoryId ORDER BY geographic_area ASC")
    suspend fun getAllPingAreasOfCategory(pingCategoryId: String): List<PingArea>

    @Query("SELECT * FROM ping_area WHERE ping_category_id = :pingCategoryId ORDER BY geographic_area ASC")
    fun getAllPingAreasOfCategoryAsFlow(pingCategoryId: String): Flow<PingArea>

    /**
     * Looks the area up by its geographic_area text rather than by an id.
     */
    @Query("SELECT * FROM ping_area WHERE geographic_area = :geographicArea")
    suspend fun getPingArea(geographicArea: String): PingArea

    /**
     * All three lookup tables are emptied first, then categories, areas and sub-categories are
     * inserted in that order. It all runs in one transaction, so any failure restores the previous
     * contents.
     */
    @Transaction
    suspend fun clearAndInsert(
        pingCategoryList: List<PingCategory>,
        pingAreaList: List<PingArea>,
        pingSubCategoryList: List<PingSubCategory>
    ) {
        clearCategories()
        clearSubCategories()
        clearPingAreas()
        insertPingCategories(pingCategoryList)
        insertPingAreas(pingAreaList)
        insertPingSubCategories(pingSubCategoryList)
    }

    /**
     * This is a direct column write. An unknown uuid updates zero rows silently, and updated_at
     * and synced_at are left unchanged.
     */
    @Query("UPDATE ping_point SET ping_category_id = :pingCategoryId WHERE uuid = :pingPointUuid")
    suspend fun updatePingPointCategory(pingPointUuid: String, pingCategoryId: String)

    /**
     * The nullable id lets a caller write NULL, which removes the sub-category from the point.
     */
    @Query("UPDATE ping_point SET ping_sub_category_id = :pingSubCategoryId WHERE uuid = :pingPointUuid")
    suspend fun updatePingPointSubCategory(pingPointUuid: String, pingSubCategoryId: String?)

    /**
     * Soft delete: the row stays in ping_point, so getAllUnsyncedPingPoints still returns it.
     * deletePingPoint removes the row outright.
     */
    @Query("UPDATE ping_point SET deleted_locally = 1 WHERE uuid = :uuid")
    suspend fun setPingPointDeletedLocally(uuid: String)

    @Query("DELETE FROM ping_point WHERE uuid = :uuid")
    suspend fun deletePingPoint(uuid: String)

    @Query("DELETE FROM ping_category where id = :id")
    suspend fun deletePingCategory(id: String)

    @Delete
    suspend fun deletePingArea(pingArea: PingArea)

    @Query("DELETE FROM ping_sub_category where id = :id")
    suspend fun deletePingSubCategory(id: String)

    @Query("DELETE FROM ping_category")
    suspend fun clearCategories()

    @Query("DELETE FROM ping_sub_category")
    suspend fun clearSubCategories()

    @Query("DELETE FROM ping_area")
    suspend fun clearPingAreas()
}
