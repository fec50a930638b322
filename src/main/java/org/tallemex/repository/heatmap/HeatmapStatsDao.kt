/*
 * Maps Room SQL onto the heatmap_stats table: stats are written by replacing rows and read back as
 * observable LiveData.
 */
package org.tallemex.repository.heatmap

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.tallemex.model.HeatmapStats

@Dao
interface HeatmapStatsDao {

  /**
   * Inserting a row whose id already exists replaces that row.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(stats: HeatmapStats)

  @Query(" SELECT * FROM heatmap_stats WHERE id = (:id) ")
  fun getStats(id: Int): LiveData<HeatmapStats>

  @Query("DELETE FROM heatmap_stats")
  fun deleteAll()
}
