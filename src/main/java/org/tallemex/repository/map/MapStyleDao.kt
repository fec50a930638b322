package org.tallemex.repository.map

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import org.tallemex.model.MapStyle

@Dao
abstract class MapStyleDao {

    @Query("SELECT * FROM mapStyle ORDER BY `order`")
    abstract fun getMapStyles(): LiveData<List<MapStyle>>

    @Query("SELECT * FROM mapStyle WHERE isSelected = 1")
    abstract fun getSelected(): MapStyle?

    @Query("UPDATE mapStyle SET isSelected = 0")
    abstract fun unselectAllMapStyles()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(mapStyle: MapStyle)

    @Query("DELETE FROM mapStyle where id NOT IN (:ids)")
    abstract fun removeAllExcept(ids: List<String>)

    @Query("DELETE FROM mapStyle")
    abstract fun deleteAll()

    @Transaction
    open fun insertOrUpdate(mapStyles: List<MapStyle>) {
        // remove all entries from DB that are no longer in the new list
        removeAllExcept(mapStyles.map { it.id })

        // get the selected item and add that flag to the new data
        // so it is not left out by the update
        val selected = getSelected()
        mapStyles.map { mapStyle ->
            mapStyle.takeIf { selected?.id == mapStyle.id }?.copy(isSelected = true)
                    ?: mapStyle
        }
                .forEach { insert(it) }
    }

    @Transaction
    open suspend fun setSelection(mapStyle: MapStyle?) {
        unselectAllMapStyles()

        if (mapStyle !== null) {
            insert(mapStyle.copy(isSelected = true))
        }
    }
}
