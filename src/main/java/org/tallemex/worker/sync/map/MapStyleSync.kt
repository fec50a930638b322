package org.tallemex.worker.sync.map

interface MapStyleSync {
    /**
     * Fetches the map styles with their style definitions and replaces the local ones.
     */
    suspend fun sync(): Boolean
}
