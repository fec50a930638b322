/*
 * Room access to the offer table. Suspend calls write or read once, while the LiveData and Flow
 * queries emit again when the table changes. replaceAll leaves the table holding exactly the given
 * offers, within one transaction.
 */
package org.tallemex.repository.shop

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import org.tallemex.model.SubscriptionOffer

@Dao
abstract class OfferDao {

    @Query("DELETE FROM offer WHERE id NOT IN (:ids)")
    abstract suspend fun deleteAllExcept(ids: List<String>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(offers: List<SubscriptionOffer>)

    @Transaction
    open suspend fun replaceAll(elements: List<SubscriptionOffer>) {
        // Rows whose id is not in the new list are removed first, because the REPLACE insert below
        // only overwrites rows with matching ids. With an empty list, SQLite treats NOT IN () as
        // true, so every row is removed.
        deleteAllExcept(elements.map { o -> o.id })
        insert(elements)
    }

    @Query("DELETE FROM offer")
    abstract suspend fun deleteAll()

    @androidx.room.Transaction
    @Query("SELECT * FROM offer")
    abstract suspend fun getAll(): List<SubscriptionOffer>

    @Query("SELECT * FROM offer")
    abstract fun getAllAsLiveData(): LiveData<List<SubscriptionOffer>>

    @Query("SELECT * FROM offer")
    abstract fun getAllAsFlow(): Flow<List<SubscriptionOffer>>
}
