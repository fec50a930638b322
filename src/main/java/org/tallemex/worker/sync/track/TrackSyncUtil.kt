package org.tallemex.worker.sync.track

interface TrackSyncUtil {
    companion object {
        const val MAX_SYNC_ATTEMPTS = 3
    }

    /**
     * Syncs the track data.
     *
     * Firstly, uploads unsynced local tracks; secondly syncs the remote tracks.
     *
     * @param id The id of just a single trip to sync.
     * @return Value indicating success (true) or failure (false)
     */
    suspend fun syncTracks(id: String? = null) : Boolean
}
