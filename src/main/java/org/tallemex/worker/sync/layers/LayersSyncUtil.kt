package org.tallemex.worker.sync.layers

interface LayersSyncUtil {
    /**
     * Fetches the list of layers and replaces the local layer summaries.
     */
    suspend fun syncLayers(): Boolean
}
