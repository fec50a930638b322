/*
 * Serves ping points and ping categories from the database's ping DAO and starts their background
 * sync workers. Most methods hand their arguments straight to the DAO. The layer-data flows
 * combine a point flow with the category flow and pair each point with its category's icon and
 * color, using the companion defaults when no category matches. Every category read, as a flow or
 * once, is filled in with its filters and subcategories through two extra DAO lookups per
 * category.
 */
package org.tallemex.repository.ping

import android.content.Context

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

import org.tallemex.model.PingCategory
import org.tallemex.model.PingLayerData
import org.tallemex.model.PingPoint
import org.tallemex.repository.AppDatabase
import org.tallemex.worker.sync.ping.PingCategoriesSyncWorker
import org.tallemex.worker.sync.ping.PingPointSyncWorker

class DefaultPingRepository(appDatabase: AppDatabase, context: Context) : PingRepository {

    private val pingDao = appDatabase.pingDao()
    /**
     * Only the application context is kept, so the repository never holds a shorter-lived context
     * that was passed in.
     */
    private val applicationContext = context.applicationContext

    override suspend fun getAllPingPointsForTrackNotDeletedLocally(trackUuid: String) =
        pingDao.getAllPingPointsForTrackNotDeletedLocally(trackUuid)

    override fun getAllPingPointsForTrackNotDeletedLocallyAsFlow(trackUuid: String) =
        pingDao.getAllPingPointsForTrackNotDeletedLocallyAsFlow(trackUuid)

    /**
     * Collapses the live point list to distinct track uuids and drops points with no track, so
     * points on tracks A, A and none give {A}; mapLatest drops a mapping still running when a
     * newer list arrives.
     */
    override fun getPingPointTrackUuids() = pingDao.getAllPingPointsAsFlowNotDeletedLocally()
        .mapLatest {  pings ->
            pings.mapNotNull { it.trackUuid }
                .toSet()
        }.flowOn(Dispatchers.Default)

    override suspend fun getPingPointNotDeletedLocally(uuid: String) =
        pingDao.getPingPointNotDeletedLocally(uuid)

    override suspend fun updatePingPointCategory(pingPointUuid: String, pingCategoryId: String) {
        pingDao.updatePingPointCategory(pingPointUuid, pingCategoryId)
    }

    override suspend fun updatePingPointSubCategory(pingPointUuid: String, pingSubCategoryId: String?) {
        pingDao.updatePingPointSubCategory(pingPointUuid, pingSubCategoryId)
    }

    override fun getAllPingPointsAsFlowNotDeletedLocally() = pingDao.getAllPingPointsAsFlowNotDeletedLocally()

    override suspend fun insertPingPoint(pingPoint: PingPoint) = pingDao.insertPingPoint(pingPoint)

    override suspend fun insertPingPoints(pingPoints: List<PingPoint>) = pingDao.insertPingPoints(pingPoints)

    override fun insertPingPointsNonSuspending(pingPoints: List<PingPoint>) = pingDao.insertPingPointsNonSuspending(pingPoints)

    override suspend fun setPingPointDeletedLocally(uuid: String) = pingDao.setPingPointDeletedLocally(uuid)

    /**
     * combine emits only after both flows have emitted once, then again whenever either changes;
     * distinctUntilChanged skips a result equal to the previous one.
     */
    override fun getPingLayerDataForAllAsFlow(): Flow<List<PingLayerData>> = combine(
        getAllPingPointsAsFlowNotDeletedLocally(),
        getAllPingCategoriesAsFlow()) { pingPoints, pingCategories ->
            combinePingPointAndCategoryToPingLayerData(pingPoints, pingCategories)
        }.distinctUntilChanged().flowOn(Dispatchers.Default)

    override fun getPingLayerDataForTrackAsFlow(trackUuid: String): Flow<List<PingLayerData>> = combine(
        getAllPingPointsForTrackNotDeletedLocallyAsFlow(trackUuid),
        getAllPingCategoriesAsFlow()) { pingPoints, pingCategories ->
            combinePingPointAndCategoryToPingLayerData(pingPoints, pingCategories)
        }.flowOn(Dispatchers.Default)


    /**
     * Matches each point to the first category with the same id; a null categoryId or an id not in
     * the list falls back to the default icon and color. The index comes from indexOf, the
     * position of the first equal point in the list.
     */
    private fun combinePingPointAndCategoryToPingLayerData(pingPoints: List<PingPoint>, pingCategories: List<PingCategory>): List<PingLayerData> {
        return pingPoints.map {
            val category = if (it.categoryId != null) {
                pingCategories.firstOrNull { category -> category.id == it.categoryId }
            } else {
                null
            }

            // Points without a known category fall back to the default marker
            if (category != null) {
                PingLayerData(it, category.iconUrl, category.color, pingPoints.indexOf(it))
            } else {
                PingLayerData(it, DEFAULT_ICON, DEFAULT_COLOR, pingPoints.indexOf(it))
            }
        }
    }

    override suspend fun getPingCategory(id: String) = pingDao.getPingCategory(id)

    /**
     * Each emission of the category table runs two DAO queries per category to fill filters and
     * subcategories, and mapLatest cancels that work if the table emits again first.
     */
    override fun getAllPingCategoriesAsFlow(): Flow<List<PingCategory>> = pingDao
        .getAllPingCategoriesAsFlow()
        .mapLatest { categories ->
            categories.map {
                it.copy(filters = pingDao.getAllPingAreasOfCategory(it.id),
                    subcategories = pingDao.getAllPingSubCategoriesOfCategory(it.id))
            }
        }.flowOn(Dispatchers.Default)

    /**
     * Same enrichment as the flow version, done once for the current categories.
     */
    override suspend fun getAllPingCategories() = pingDao.getAllPingCategories().map {
        it.copy(filters = pingDao.getAllPingAreasOfCategory(it.id),
            subcategories = pingDao.getAllPingSubCategoriesOfCategory(it.id))
    }

    /**
     * Sync is started with the application context, never the caller's.
     */
    override fun startPingSync() {
        PingPointSyncWorker.startWork(applicationContext)
    }

    override fun startCategoriesSync() {
        PingCategoriesSyncWorker.startWork(applicationContext)
    }

    companion object {
        const val DEFAULT_ICON = "ping-marker-default"
        const val DEFAULT_COLOR = "#869dbf"
    }
}
