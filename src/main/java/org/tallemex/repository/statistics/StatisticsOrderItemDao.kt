/*
 * Room access to the statistics_order_item table, one row per statistic with its position. Both
 * reads return rows sorted by the `order` column, and replaceAll swaps the whole contents at once.
 */
package org.tallemex.repository.statistics

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import org.tallemex.model.StatisticsOrderItem

@Dao
abstract class StatisticsOrderItemDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(elements: List<StatisticsOrderItem>)

    @Transaction
    open fun replaceAll(elements: List<StatisticsOrderItem>) {
        // The delete and the insert commit in one transaction, so readers see either the old
        // ordering or the new one. An empty list leaves the table empty.
        deleteAll()
        insert(elements)
    }

    @Query("DELETE FROM statistics_order_item")
    abstract fun deleteAll()

    @Query("SELECT * FROM statistics_order_item order by `order`")
    abstract fun getAll(): List<StatisticsOrderItem>

    @Query("SELECT * FROM statistics_order_item order by `order`")
    abstract fun getAllLive(): LiveData<List<StatisticsOrderItem>>
}
