/*
 * Implements the heatmap repository by passing each call to the database's heatmap DAO.
 */
package org.tallemex.repository.heatmap

import androidx.lifecycle.LiveData
import org.tallemex.model.HeatmapStats
import org.tallemex.repository.AppDatabase

class DefaultHeatmapRepository(db: AppDatabase) : HeatmapRepository {

  private val db = db

  override fun getStats(): LiveData<HeatmapStats> {
    // Always asks for the row with id 1, so any other rows in the table are never read here.
    return db.heatmapDao().getStats(1)
  }

  override fun deleteAll() {
    // Room forbids database access on the main thread
    Thread {
      db.heatmapDao().deleteAll()
    }.start()
  }
}
