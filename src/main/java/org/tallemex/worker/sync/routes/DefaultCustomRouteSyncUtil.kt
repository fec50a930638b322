/*
 * Synchronizes custom routes between the local database and the web service. A full sync first
 * pushes each unsynced local route in parallel: it deletes the route remotely if it was deleted
 * locally, and uploads it otherwise. It then downloads the server's list to replace the synced
 * rows and records the server's version. A single-route sync looks up one route by uuid and pushes
 * only that route. Failures are caught per operation and reported as false.
 */
package org.tallemex.worker.sync.routes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import org.tallemex.handleCatchException
import org.tallemex.validateResponseElseThrow
import org.tallemex.api.WebService
import org.tallemex.model.routing.CustomRoute
import org.tallemex.model.routing.toAppModel
import org.tallemex.model.routing.toApiModel
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.routing.CustomRouteDao
import org.tallemex.repository.settings.InternalSettingsRepository

class DefaultCustomRouteSyncUtil(
    appDataBase: AppDatabase,
    private val webService: WebService,
    private val internalSettings: InternalSettingsRepository
) : CustomRouteSyncUtil {
    private val customRouteDao = appDataBase.customRouteDao()

    override suspend fun sync(): Boolean = withContext(Dispatchers.IO) {
        // Local changes are pushed before the download so the fetched list already includes them;
        // the upload results are discarded, so the returned value reflects only the download.
        updateRemoteWithUnsynced()
        return@withContext downloadAndPersist()
    }

    override suspend fun sync(uuid: String): Boolean = withContext(Dispatchers.IO) {
        // An unknown uuid returns false without any network call.
        customRouteDao.getCustomRoute(uuid)?.let { route ->
            uploadOrDelete(route)
        } ?: false
    }

    // Replaces all locally synced routes with the routes from the server.
    private suspend fun downloadAndPersist() = try {
        withContext(Dispatchers.IO) {
            val response = webService.getCustomRoutes()
            validateResponseElseThrow(response)
            // Local rows are removed only after the response validated, so a failed request leaves
            // stored routes untouched.
            customRouteDao.deleteAllSyncedRoutes()
            val customRoutes = response.data!!.map {
                it.toAppModel().copy(synced = true)
            }
            customRouteDao.insertCustomRoute(customRoutes)
            internalSettings.customRoutesVersion = response.version
            true
        }
    } catch (e: Exception) {
        handleCatchException(e)
        false
    }

    /**
     * Returns one Boolean per unsynced route, in list order, after every child coroutine finishes.
     */
    private suspend fun updateRemoteWithUnsynced(): List<Boolean> = coroutineScope {
        val customRoutesUnsynced = customRouteDao.getCustomRoutesUnsynced()
        customRoutesUnsynced
            .map { route ->
                ensureActive()
                async {
                    uploadOrDelete(route)
                }
            }
            .awaitAll()
    }

    suspend fun uploadOrDelete(route: CustomRoute): Boolean =
        if (route.deletedLocally) delete(route.uuid)
        else upload(route)

    private suspend fun delete(uuid: String) = try {
        withContext(Dispatchers.IO) {
            val response = webService.deleteCustomRoute(uuid)
            validateResponseElseThrow(response)
            // The local row is deleted only after the server confirms, so a failed request keeps
            // the route pending for the next sync.
            customRouteDao.delete(uuid)
            true
        }
    } catch (e: Exception) {
        handleCatchException(e)
        false
    }

    private suspend fun upload(route: CustomRoute) = try {
        withContext(Dispatchers.IO) {
            val response = webService.uploadCustomRoute(route.toApiModel())
            validateResponseElseThrow(response)
            // The server's copy is stored and marked synced so it is not pushed again.
            val customRoute = response.data!!.toAppModel().copy(synced = true)
            customRouteDao.insertCustomRoute(customRoute)
            true
        }
    } catch (e: Exception) {
        handleCatchException(e)
        false
    }
}
