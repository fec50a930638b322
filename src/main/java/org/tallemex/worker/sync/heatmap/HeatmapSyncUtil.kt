package org.tallemex.worker.sync.heatmap

import java.io.File

interface HeatmapSyncUtil {
    /**
     * Fetches the heatmap statistics and, when its version changed, the heatmap picture of the user's rides.
     */
    suspend fun syncHeatmap(): Boolean

    /** The file of the heatmap picture of the given version. */
    fun getHeatmap(version: String): File

    /** The version of the heatmap picture stored on the device, or null if there is none. */
    fun getCurrentHeatmapVersionFromFileSystem(): String?
}
