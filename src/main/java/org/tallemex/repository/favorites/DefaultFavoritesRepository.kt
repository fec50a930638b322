/*
 * Keeps favorite places in the local Room database and marks every local change for syncing. Each
 * write runs on the IO dispatcher. It first passes the favorite through asDirty, which stamps a
 * fresh change time and resets the sync properties. It then stores the result with a replacing
 * insert and calls FavoritesSyncWorker.startWork. Reads return LiveData straight from
 * FavoritesDao, and both counts are mapped from the same favorites list.
 */
package org.tallemex.repository.favorites

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.tallemex.model.FavoritePlace
import org.tallemex.repository.AppDatabase
import org.tallemex.worker.sync.favorites.FavoritesSyncWorker

class DefaultFavoritesRepository(
        private val context: Context,
        private val db: AppDatabase
) : FavoritesRepository {

    override suspend fun saveAsFavorite(favorite: FavoritePlace) {
        withContext(Dispatchers.IO) {
            db.favoritesDao().insert(favorite.asDirty())
            FavoritesSyncWorker.startWork(context)
        }
    }

    override suspend fun removeFavorite(uuid: String) {
        withContext(Dispatchers.IO) {
            // An unknown uuid ends the block silently. A known one is not removed but rewritten
            // with deletedLocally set.
            val favorite = db.favoritesDao().getByUuid(uuid) ?: return@withContext
            db.favoritesDao().insert(favorite.asDirty(deleted = true))
            FavoritesSyncWorker.startWork(context)
        }
    }

    override suspend fun renameFavorite(uuid: String, title: String) {
        withContext(Dispatchers.IO) {
            val favorite = db.favoritesDao().getByUuid(uuid) ?: return@withContext
            // Only the name changes here. The favorite's other fields are kept, and the sync
            // fields are reset as for any edit.
            val newFavorite = favorite.asDirty().copy(name = title)
            db.favoritesDao().insert(newFavorite)
            FavoritesSyncWorker.startWork(context)
        }
    }

    override fun getFavorites(): LiveData<List<FavoritePlace>> {
        return db.favoritesDao().getAllActive()
    }

    override fun getNumberOfPlaces(): LiveData<Int> {
        // Every entry whose sourceType is not "tour" counts as a place. With two places and one
        // tour stored, this gives 2 and getNumberOfTours gives 1.
        return Transformations.map(getFavorites()) { favorites -> favorites.filter { it.sourceType != "tour" }.size }
    }

    override fun getNumberOfTours(): LiveData<Int> {
        return Transformations.map(getFavorites()) { favorites -> favorites.filter { it.sourceType == "tour" }.size }
    }

    override fun getPlaceById(id: String): LiveData<FavoritePlace?> {
        return db.favoritesDao().getById(id)
    }

    override suspend fun deleteAllSynced() {
        db.favoritesDao().deleteAllSynced()
    }

    override suspend fun deleteAll() {
        db.favoritesDao().deleteAll()
    }

    /**
     * Clears syncedOn and sets syncAttempts to 0, so a favorite that was synced, or that failed
     * before, becomes pending again.
     */
    private fun FavoritePlace.asDirty(deleted: Boolean = false): FavoritePlace {
        val newSyncProperties = syncProperties.copy(
                lastChangedLocallyOn = Date(),
                syncedOn = null,
                syncAttempts = 0,
                deletedLocally = deleted
        )
        return this.copy(
                lastChange = Date(),
                syncProperties = newSyncProperties
        )
    }
}
