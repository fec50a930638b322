/*
 * Implements the route repository on top of the Room DAO, the web service and a sync worker. Each
 * edit writes to the local table first and marks the row unsynced, then calls sync for that uuid
 * so CustomRouteSyncWorker can push the change. Reads go straight to the DAO, except
 * getCustomRouteElseDownload, which falls back to the server. The two bulk delete methods start no
 * sync.
 */
package org.tallemex.repository.routing

import android.content.Context

import java.util.Date

import kotlinx.coroutines.flow.Flow

import org.tallemex.api.WebService
import org.tallemex.components.routing.RouteNamingStrategy
import org.tallemex.model.routing.CustomRoute
import org.tallemex.model.routing.toAppModel
import org.tallemex.repository.AppDatabase
import org.tallemex.validateResponseElseThrow
import org.tallemex.worker.sync.routes.CustomRouteSyncWorker

class DefaultCustomRouteRepository(
    appDatabase: AppDatabase,
    private val context: Context,
    private val webService: WebService,
    private val routeNamingStrategy: RouteNamingStrategy,
) : CustomRouteRepository {

    private val customRouteDao = appDatabase.customRouteDao()

    override fun getCustomRouteFlow(uuid: String): Flow<CustomRoute?> {
        return customRouteDao.getCustomRouteFlow(uuid)
    }

    override fun getCustomRoutesFlow(limit: Int?): Flow<List<CustomRoute>> {
        return getCustomRoutes(limit)
    }

    override fun sync(uuid: String) {
        CustomRouteSyncWorker.startWork(context, uuid)
    }

    /**
     * A null limit selects the unbounded query; otherwise the query returns at most limit rows,
     * newest modifiedDate first.
     */
    private fun getCustomRoutes(limit: Int?): Flow<List<CustomRoute>> {
        return if (limit == null) {
            customRouteDao.getCustomRoutesFlow()
        } else {
            customRouteDao.getCustomRoutesFlow(limit)
        }
    }

    override suspend fun getCustomRouteNotMarkedAsDeleted(uuid: String): CustomRoute? {
        return customRouteDao.getCustomRouteNotMarkedAsDeleted(uuid)
    }

    override suspend fun getCustomRouteElseDownload(uuid: String): CustomRoute? {
        val routeStored = customRouteDao.getCustomRouteNotMarkedAsDeleted(uuid)
        if (routeStored != null) {
            return routeStored
        }
        // Not stored locally: download it and cache it as already synced
        try {
            val routeResponse = webService.getCustomRoute(uuid)
            validateResponseElseThrow(routeResponse)
            // If validation throws or data is null, the !! also throws, and in either case the
            // catch below turns the failure into a null result.
            val routeDownloaded = routeResponse.data!!.toAppModel().copy(
                synced = true,
            )
            customRouteDao.insertCustomRoute(routeDownloaded)
        } catch (e: Exception) {
            return null
        }
        // The route is read back through the same query rather than returned as downloaded, so the
        // caller gets what the table now holds.
        return customRouteDao.getCustomRouteNotMarkedAsDeleted(uuid)
    }

    override suspend fun getCustomRoute(uuid: String): CustomRoute? {
        return customRouteDao.getCustomRoute(uuid)
    }

    /**
     * The route is stored with the current time and synced set to false, replacing any row with
     * the same key, before sync is requested for its uuid.
     */
    override suspend fun saveCustomRouteAndSync(route: CustomRoute) {
        val currentDate = Date()
        customRouteDao.insertCustomRoute(
            route.copy(
                modificationTime = currentDate,
                synced = false,
            ),
        )
        sync(uuid = route.uuid)
    }

    override suspend fun renameRoute(uuid: String, name: String) {
        customRouteDao.rename(uuid, name)
        sync(uuid = uuid)
    }

    /**
     * Nothing happens when the original is missing or marked deleted. Otherwise the copy keeps
     * every field except uuid and name, then is saved and synced like a new route.
     */
    override suspend fun createCopy(uuid: String, newUuid: String) {
        val originalRoute = getCustomRouteNotMarkedAsDeleted(uuid)
        if (originalRoute != null) {
            val copy = originalRoute.copy(
                uuid = newUuid,
                name = routeNamingStrategy.getRouteNameBasedOnOldName(originalRoute.name),
            )
            saveCustomRouteAndSync(copy)
        }
    }

    override suspend fun markDeletedLocally(uuid: String) {
        customRouteDao.markDeletedLocally(uuid)
        sync(uuid = uuid)
    }

    override suspend fun deleteAllSyncedRoutes() {
        customRouteDao.deleteAllSyncedRoutes()
    }

    override suspend fun deleteAllRoutes() {
        customRouteDao.deleteAllRoutes()
    }
}
