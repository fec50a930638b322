package org.tallemex.worker.sync.event

interface EventSyncUtil {
    /**
     * Fetches the events the user joined (active ones and the hall of fame) and replaces the local ones.
     */
    suspend fun syncEvents(): Boolean
}
