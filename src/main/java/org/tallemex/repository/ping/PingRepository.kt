/*
 * Contract the rest of the app uses for ping data. It exposes Flow streams of points, layer data,
 * track ids and categories, and suspend calls for single reads, inserts and field updates. Two
 * non-suspending start calls begin syncing of points and of categories.
 */
package org.tallemex.repository.ping

import kotlinx.coroutines.flow.Flow
import org.tallemex.model.PingCategory
import org.tallemex.model.PingLayerData
import org.tallemex.model.PingPoint

interface PingRepository {
    fun startPingSync()

    /**
     * Emits sets, so each track uuid appears at most once per emission.
     */
    fun getPingPointTrackUuids(): Flow<Set<String>>

    fun getPingLayerDataForAllAsFlow(): Flow<List<PingLayerData>>

    fun getPingLayerDataForTrackAsFlow(trackUuid: String): Flow<List<PingLayerData>>

    fun getAllPingPointsAsFlowNotDeletedLocally(): Flow<List<PingPoint>>

    /**
     * Non-suspending, so an implementation backed by the blocking DAO insert must not be called on
     * the main thread.
     */
    fun insertPingPointsNonSuspending(pingPoints: List<PingPoint>)

    /**
     * The nullable return means callers must handle a point that is missing or soft-deleted.
     */
    suspend fun getPingPointNotDeletedLocally(uuid: String): PingPoint?

    suspend fun insertPingPoint(pingPoint: PingPoint)

    suspend fun getAllPingPointsForTrackNotDeletedLocally(trackUuid: String): List<PingPoint>

    fun getAllPingPointsForTrackNotDeletedLocallyAsFlow(trackUuid: String): Flow<List<PingPoint>>

    suspend fun insertPingPoints(pingPoints: List<PingPoint>)

    suspend fun updatePingPointCategory(pingPointUuid: String, pingCategoryId: String)

    suspend fun updatePingPointSubCategory(pingPointUuid: String, pingSubCategoryId: String?)

    suspend fun setPingPointDeletedLocally(uuid: String)

    suspend fun getPingCategory(id: String): PingCategory?

    suspend fun getAllPingCategories(): List<PingCategory>

    fun getAllPingCategoriesAsFlow(): Flow<List<PingCategory>>

    fun startCategoriesSync()
}
