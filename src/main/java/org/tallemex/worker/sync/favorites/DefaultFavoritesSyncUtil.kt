package org.tallemex.worker.sync.favorites

import android.annotation.SuppressLint

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

import org.tallemex.api.WebService
import org.tallemex.model.FavoritePlace
import org.tallemex.model.GeoCoordinates
import org.tallemex.model.SyncProperties
import org.tallemex.repository.AppDatabase
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.api.model.favorites.FavoritePlace as ApiFavoritePlace

import timber.log.Timber

/**
 * The algorithm to sync favorites is roughly as follows:
 *
 * 1. and 2. Sync all outdated local items, limited by the maximum number of sync attempts.
 * 3. Check if there are new items in the remote that are not present in the local repository.
 * 4. Check any items locally that are not supposed to exist anymore.
 */
internal class DefaultFavoritesSyncUtil (
    private val appDataBase: AppDatabase,
    private val settings: InternalSettingsRepository,
    private val webService: WebService
) : FavoritesSyncUtil {

    private val favoritesDao = appDataBase.favoritesDao()

    /**
     * Returns false only when the remote fetch fails; failed uploads or deletes still return true.
     * The blocking execute() calls are why this runs on Dispatchers.IO.
     */
    override suspend fun syncFavorites(): Boolean = withContext(Dispatchers.IO) {
        Timber.d("Starting favorites sync")

        // Process 1 and 2: Upload new and failed items from local favorites database
        favoritesDao.getAllOutdated(FavoritesSyncUtil.MAX_SYNC_ATTEMPTS).filterNotNull()
            .map { async { syncFavorite(it) } }
            .awaitAll()

        // 3.
        val result = getAllFavoritesFromRemote()
        // Both a null body and a thrown error end up here, so a failed fetch never reaches step 4.
        // Otherwise every local place would count as removed on the server and be deleted.
        if (result.second == null) {
            Timber.w("Aborting sync because fetching favorites from remote failed.")
            return@withContext false
        }

        // This starts with every local id, and each id the server returns is removed. What is left
        // exists only locally and is deleted in step 4.
        val localIds = favoritesDao.getAllIds().toMutableList()

        result.second?.map {
            async {
                val syncProperties = it.syncProperties.copy(
                    null,
                    lastSyncFailure = null,
                    syncedOn = Date(),
                    syncAttempts = 0
                )
                // A place that still has a change the server has not had keeps its local copy.
                // Here the server copy of a place edited during this sync does not overwrite the
                // edit.
                unlessChangedLocally(it.uuid) {
                    persistLocally(it.copy(
                        syncProperties = syncProperties
                    ))
                }
                // Several coroutines remove from this list in parallel.
                synchronized(localIds) { localIds.remove(it.uuid) }
            }
        }?.awaitAll()

        // 4.
        Timber.d("There are ${localIds.size} items left to delete.")
        // Places added while this sync ran are not on the server yet. The check keeps them from
        // being deleted.
        localIds.map { async { unlessChangedLocally(it) { favoritesDao.delete(it) } } }.awaitAll()

        // Stored only after the whole pass. If the fetch aborted, the old version stays.
        settings.favoritesVersion = result.first

        true
    }

    /**
     * Fetching and mapping favorites places from remote to local FavoritePlace entities.
     */
    private fun getAllFavoritesFromRemote(): Pair<String?, List<FavoritePlace>?> {
        return try {
            webService.getFavorites().execute().body()?.let {
                Pair(
                    it.version,
                    it.data?.map { fav -> toAppModel(fav) }
                )
            } ?: Pair(null, null)
        } catch (ex: Exception) {
            Timber.w(ex, "Failed to fetch all places")
            Pair(null, null)
        }
    }

    /**
     * Syncs a single favorite place.
     *
     * Places deleted locally are deleted remotely, all others are uploaded and the outcome is
     * recorded in their sync properties so the next sync attempt will know what to do.
     */
    @SuppressLint("Timber")
    private fun syncFavorite(favorite: FavoritePlace) {
        Timber.d("Syncing favorite place ${favorite.uuid}")

        if (favorite.syncProperties.deletedLocally) {
            // This item was meant to be deleted.
            if (deleteRemotely(favorite)) {
                Timber.d("Successfully deleted place remotely.")
                deleteLocally(favorite)
            } else {
                Timber.d("Failed to delete place remotely.")
                // Nothing else to do...
            }
        } else {
            val result = upload(favorite)
            // An exception, a null body or null data all count as a failed upload.
            val success = result != null
            // On success the server's copy is stored, so its versions replace the local ones.
            val persistableObject = result ?: favorite
            persistLocally(persistableObject.copy(
                syncProperties = persistableObject.syncProperties.copy(
                    null,
                    syncedOn = if (success) Date() else null,
                    lastSyncFailure = if (!success) Date() else null,
                    syncAttempts = if (success) 0 else persistableObject.syncProperties.syncAttempts + 1
                )
            ))
        }
    }

    /**
     * Runs [write] unless the place has a change here the server has not had yet (say, renamed, unfavoured or added
     * while this sync ran): the server's copy must not undo it; the sync that change started uploads it.
     */
    private fun unlessChangedLocally(uuid: String, write: () -> Unit) = appDataBase.runInTransaction(Runnable {
        // The check and the write run in one transaction, so nothing written between them is
        // missed. Int.MAX_VALUE means no attempt limit applies here.
        if (favoritesDao.getAllOutdated(Int.MAX_VALUE).none { it?.uuid == uuid }) write()
    })

    /**
     * Persists favorite places locally.
     */
    private fun persistLocally(favorite: FavoritePlace) {
        favoritesDao.insert(favorite)
    }

    /**
     * Uploading a [FavoritePlace] to the server.
     *
     * If successful, the resulting value from the server will be returned. If not [null] will be returned.
     */
    private fun upload(favorite: FavoritePlace): FavoritePlace? {
        return try {
            val result = webService.updateFavorite(
                data = toApiModel(favorite)
            ).execute().body()?.data?.let { toAppModel(it) }
            Timber.d("Got result after uploading place: $result")
            result
        } catch (ex: Exception) {
            Timber.e(ex)
            null
        }
    }

    private fun deleteRemotely(favorite: FavoritePlace): Boolean {
        return try {
            // Only a successful HTTP status counts. Otherwise the place stays marked
            // deletedLocally.
            webService.deleteFavorite(favorite.uuid).execute().isSuccessful
        } catch (ex: Exception) {
            Timber.w(ex, "Failed to delete favorite remotely.")
            false
        }
    }

    private fun deleteLocally(favorite: FavoritePlace) {
        favoritesDao.delete(favorite)
    }

    // ////////////////////////////////////
    // Model mappers
    // ////////////////////////////////////

    private fun toAppModel(apiFavorite: ApiFavoritePlace): FavoritePlace {
        // The sync properties start empty; callers set their own.
        return FavoritePlace(
            apiFavorite.uuid,
            apiFavorite.creation_time,
            apiFavorite.version,
            apiFavorite.client_timestamp,
            GeoCoordinates(apiFavorite.lat, apiFavorite.lon),
            apiFavorite.lat_version,
            apiFavorite.lon_version,
            apiFavorite.name,
            apiFavorite.name_version,
            apiFavorite.summary,
            apiFavorite.summary_version,
            apiFavorite.source_id,
            apiFavorite.source_id_version,
            apiFavorite.source_detail_url,
            apiFavorite.source_type,
            SyncProperties.getEmpty(),
            apiFavorite.distance_in_meters,
            apiFavorite.estimated_duration_in_seconds
        )
    }

    private fun toApiModel(favorite: FavoritePlace): ApiFavoritePlace {
        return ApiFavoritePlace(
            favorite.uuid,
            favorite.creationTime,
            favorite.version,
            favorite.lastChange,
            favorite.coordinates.latitude,
            favorite.coordinates.longitude,
            favorite.latVersion,
            favorite.lonVersion,
            favorite.name,
            favorite.nameVersion,
            favorite.summary,
            favorite.summaryVersion,
            favorite.detailUrl,
            favorite.sourceId,
            favorite.sourceIdVersion,
            favorite.sourceType,
            favorite.distanceInMeters,
            favorite.durationInSeconds
        )
    }
}
