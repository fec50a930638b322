package org.tallemex.worker.sync.ping

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.tallemex.handleCatchException
import org.tallemex.api.WebService
import org.tallemex.model.PingPoint
import org.tallemex.model.toApiModel
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.ping.PingDao
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.validateResponseElseThrow
import timber.log.Timber

/**
 * Synchronizes ping points via REST API and local Room database.
 */
class DefaultPingPointSyncUtil(
    private val webService: WebService,
    private val internalSettings: InternalSettingsRepository,
    appDataBase: AppDatabase
) : PingPointSyncUtil {

    private val pingDao: PingDao = appDataBase.pingDao()

    private val firebaseCrashlytics by lazy {
        FirebaseCrashlytics.getInstance()
    }

    /**
     * Workflow:
     * 1. Upload all unsynced ping points to server.
     * 2. Download all available ping points along with metadata from server.
     * 2.1. Ensure that downloaded data is correct.
     * 3. If successful, remove local copies of ping point entries and insert new ones.
     * 4. If insertion was successful, store downloaded version number.
     */
    override suspend fun syncPingData(): Boolean = withContext(Dispatchers.IO) {
        uploadUnsyncedPings()

        val (pingPoints, version) = downloadPingPointsWithVersion()
            ?: return@withContext false

        pingDao.clearAndInsert(pingPoints)
        internalSettings.pingPointVersion = version

        true
    }

    /**
     * Uploads all pings to the server, which have been modified locally but not synced yet
     */
    private suspend fun uploadUnsyncedPings() = coroutineScope {
        pingDao.getAllUnsyncedPingPoints().map { pingPoint ->
            async {
                updatePingRemotely(pingPoint)
            }
        }.awaitAll()
    }

    /**
     * Deletes the ping point on the server if it was deleted locally, otherwise uploads it.
     */
    internal suspend fun updatePingRemotely(pingPoint: PingPoint) = withContext(Dispatchers.IO) {
        if (pingPoint.deletedLocally) {
            deletePingRemotely(pingPoint)
        } else {
            uploadPing(pingPoint)
        }
    }

    /**
     * Deletes ping point from server
     */
    internal suspend fun deletePingRemotely(pingPoint: PingPoint) = withContext(Dispatchers.IO) {
        try {
            val remoteResponse = webService.deletePingPoint(pingPoint.uuid)
            if (!remoteResponse.isSuccessful) {
                throw Exception(remoteResponse.errors.toString())
            } else {
                pingDao.deletePingPoint(pingPoint.uuid)
            }
        } catch (e: Exception) {
            handleCatchException(e)
            Timber.w(e, "Failed to delete Ping point remotely.")
            firebaseCrashlytics.recordException(e)
        }
        Unit
    }

    /**
     * Upload one ping point to server.
     * If successful, marks it as synced.
     */
    internal suspend fun uploadPing(pingPoint: PingPoint) = withContext(Dispatchers.IO) {
        try {
            val remotePingPoint = webService.updatePingPoint(pingPoint.toApiModel())
            if (!remotePingPoint.isSuccessful) {
                throw Exception(remotePingPoint.errors.toString())
            } else {
                // mark successfully uploaded ping as synced
                pingDao.insertPingPoint(pingPoint.copy(isSynced = true))
            }
        } catch (e: Exception) {
            handleCatchException(e)
            Timber.w(e, "Failed to update Ping point remotely.")
            firebaseCrashlytics.recordException(e)
        }
        Unit
    }

    /**
     * Downloads all pings from server and returns them along with network data version, or null in case of error
     */
    private suspend fun downloadPingPointsWithVersion(): Pair<List<PingPoint>, String?>? {
        try {
            val pingPointsResponse = webService.getPingPointsWithVersion()
            validateResponseElseThrow(pingPointsResponse)
            return Pair(pingPointsResponse.data!!.map { PingPoint.createFromApiModel(it) },
                pingPointsResponse.version)
        } catch (e: Exception) {
            handleCatchException(e)
            Timber.w("Wrong response! ${e.message}")
            firebaseCrashlytics.recordException(e)
            return null
        }
    }

}
