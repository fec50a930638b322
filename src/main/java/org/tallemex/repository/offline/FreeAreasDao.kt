/*
 * Room queries on free_areas: one full select offered both as LiveData and as a blocking list,
 * lookups by id, and inserts that replace rows with the same primary key.
 */
package org.tallemex.repository.offline

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.tallemex.model.AreaDetail

@Dao
abstract class FreeAreasDao {

    @get:Query("SELECT * FROM free_areas")
    abstract val areaDetails: LiveData<List<AreaDetail>>

    @get:Query("SELECT * FROM free_areas")
    abstract val areaDetailsList: List<AreaDetail>

    @Query("SELECT * FROM free_areas WHERE id=:id")
    abstract fun getAreaDetails(id: String?): LiveData<AreaDetail?>

    @Query("SELECT * FROM free_areas WHERE id=:id")
    abstract suspend fun getAreaDetailsSync(id: String): AreaDetail?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAreaDetail(detail: AreaDetail)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAreaDetails(areas: List<AreaDetail>)

    /**
     * Deletes every row whose id is absent from ids, so inserting a fresh list and then calling
     * this leaves the table matching that list.
     */
    @Query("DELETE FROM free_areas WHERE id not in (:ids)")
    abstract fun removeAreaDetailsOtherThan(ids: List<String>)
}
