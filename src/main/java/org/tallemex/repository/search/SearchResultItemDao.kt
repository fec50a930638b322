/*
 * Room DAO over search_result_items, one table for history entries, tours and bike sharing
 * options, told apart by is_history, category_id and data_type. The replace methods are
 * transactions that delete a layer's rows of one category and then insert the new list, so the
 * delete and the inserts commit together.
 */
package org.tallemex.repository.search

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import kotlinx.coroutines.flow.Flow

import org.tallemex.model.SearchResultItem

/**
 * The Data Access Object for the SearchResultItem class.
 */
@Dao
abstract class SearchResultItemDao {

    /**
     * Inserts the result items into the database if they don't exist
     * or updates them if they exist.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: SearchResultItem)

    /**
     * Retrieves search results for from recent history
     */
    @Query("SELECT * FROM search_result_items WHERE is_history is 1 ORDER BY date DESC limit 20")
    abstract suspend fun getHistory(): List<SearchResultItem>

    /**
     * Tours are the rows with category_id 5. The Flow emits again whenever the table changes.
     */
    @Query("SELECT * FROM search_result_items " +
            "WHERE data_type IN (:layers) AND category_id IS 5 " +
            "ORDER BY name")
    abstract fun getTourPreviews(layers: List<String>): Flow<List<SearchResultItem>>

    @Transaction
    open fun replaceTours(layer: String, tours: List<SearchResultItem>) {
        deleteToursByLayer(layer)
        // insert replaces rows on conflict, so a duplicate key within the list, or one matching a
        // row kept from another layer, overwrites that row instead of aborting the transaction.
        tours.forEach { insert(it) }
    }

    @Query("DELETE FROM search_result_items WHERE data_type = :layer AND category_id IS 5")
    abstract fun deleteToursByLayer(layer: String)


    /**
     * Retrieves bike sharing options for given data types.
     */
    @Query("SELECT * FROM search_result_items " +
            "WHERE data_type IN (:layers) AND category_id IS 0 " +
            "GROUP BY site_id " +
            "ORDER BY site_id")
    /**
     * GROUP BY site_id keeps one row per site, so an option listed in several of the given layers
     * appears once.
     */
    abstract fun getBikeSharingOptions(layers: List<String>): LiveData<List<SearchResultItem>>

    /**
     * Retrieves all bike sharing options for given data types.
     */
    @Query("SELECT * FROM search_result_items " +
            "WHERE data_type IN (:layers) AND category_id IS 0 " +
            "GROUP BY site_id")
    /**
     * Same filter as getBikeSharingOptions but with no ordering, read once instead of observed.
     */
    abstract suspend fun getBikeSharingOptionsSync(layers: List<String>): List<SearchResultItem>

    @Transaction
    open fun replaceBikeSharingOptions(layer: String, options: List<SearchResultItem>) {
        deleteBikeSharingOptionsByLayer(layer)
        // This tags the caller's own objects with the layer before they are inserted.
        options.forEach { it.containingLayerId = layer }
        options.forEach { insert(it) }
    }

    @Query("DELETE FROM search_result_items WHERE (data_type = :layer) AND category_id IS 0")
    abstract fun deleteBikeSharingOptionsByLayer(layer: String)

    @Query("SELECT * FROM search_result_items " +
            "WHERE site_id IS :id AND category_id IS 0")
    /**
     * Emits null while no bike sharing row has this site id.
     */
    abstract fun getBikeSharingOption(id: String): LiveData<SearchResultItem?>


    /**
     * Only rows flagged as history are removed, and cached tours and bike sharing options stay.
     */
    @Query("DELETE from search_result_items WHERE is_history is 1")
    abstract fun deleteHistory()
}
