package org.tallemex.worker.sync.favorites

interface FavoritesSyncUtil {
    /**
     * Synchronizes local favorites for the user with the ones on the server.
     *
     * Returns `true` if the synchronization succeeded, `false` otherwise.
     */
    suspend fun syncFavorites(): Boolean

    companion object {
        const val MAX_SYNC_ATTEMPTS = 3
    }
}
