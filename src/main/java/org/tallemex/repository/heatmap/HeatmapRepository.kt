/*
 * Declares how callers observe heatmap stats as LiveData and clear all stored stats.
 */
package org.tallemex.repository.heatmap

import androidx.lifecycle.LiveData
import org.tallemex.model.HeatmapStats

interface HeatmapRepository {
  fun getStats(): LiveData<HeatmapStats>
  fun deleteAll()
}
