/*
 * Defines the contract for observing, fetching, editing and syncing custom routes. The Flow
 * methods let callers watch for changes, the suspend methods do one-shot database or network work,
 * and sync starts the sync for one route without suspending.
 */
package org.tallemex.repository.routing

import kotlinx.coroutines.flow.Flow

import org.tallemex.model.routing.CustomRoute

interface CustomRouteRepository {

    fun getCustomRouteFlow(uuid: String): Flow<CustomRoute?>

    fun getCustomRoutesFlow(limit: Int?): Flow<List<CustomRoute>>

    fun sync(uuid: String)

    suspend fun getCustomRouteNotMarkedAsDeleted(uuid: String): CustomRoute?

    suspend fun getCustomRouteElseDownload(uuid: String): CustomRoute?

    suspend fun getCustomRoute(uuid: String): CustomRoute?

    suspend fun saveCustomRouteAndSync(route: CustomRoute)

    suspend fun renameRoute(uuid: String, name: String)

    suspend fun createCopy(uuid: String, newUuid: String)

    suspend fun markDeletedLocally(uuid: String)

    suspend fun deleteAllSyncedRoutes()

    suspend fun deleteAllRoutes()
}
