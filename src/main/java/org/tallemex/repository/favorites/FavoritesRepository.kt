package org.tallemex.repository.favorites

import androidx.lifecycle.LiveData

import org.tallemex.model.FavoritePlace

interface FavoritesRepository {
    /**
     * Save a place as a favorite & initiate a sync in the background
     *
     * @param favorite the favorite to store
     */
    suspend fun saveAsFavorite(favorite: FavoritePlace)

    /**
     * Remove a favorite & start sync
     *
     * @param uuid the UUID of the favorite
     */
    suspend fun removeFavorite(uuid: String)

    /**
     * Rename a favorite & start sync
     *
     * @param uuid the UUID of the favorite
     * @param title the new title of the favorite
     */
    suspend fun renameFavorite(uuid: String, title: String)

    /**
     * Get a list with all favorite places
     *
     * @return a list of all favorite places
     */
    fun getFavorites(): LiveData<List<FavoritePlace>>

    /**
     * Gets the number of favorite places
     */
    fun getNumberOfPlaces(): LiveData<Int>

    /**
     * Gets the number of favorite tours
     */
    fun getNumberOfTours(): LiveData<Int>

    /**
     * Gets a place by ID
     *
     * @param id the UUID of the place
     * @return the favorite place
     */
    fun getPlaceById(id: String): LiveData<FavoritePlace?>

    /**
     * Delete all synced favorites
     */
    suspend fun deleteAllSynced()

    /**
     * Delete all favorite entries (including unsynced, for our account and also for all other accounts).
     * This could potentially remove all changes that are not synced yet.
     */
    suspend fun deleteAll()
}
