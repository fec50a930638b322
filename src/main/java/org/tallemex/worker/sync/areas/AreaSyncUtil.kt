package org.tallemex.worker.sync.areas

interface AreaSyncUtil {
    /**
     * Fetches the free (sponsored) areas with their details and replaces the local ones.
     */
    suspend fun syncAreas(): Boolean
}
