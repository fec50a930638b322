/*
 * Room data access for layer summaries, hidden layer categories, the category tree, layer
 * selection and seen layers. Reads come back as LiveData or Flow for observers, or as suspend
 * calls for one-off lookups, with lists ordered by position or id. The replace methods clear a
 * table and refill it in one transaction, and showCategoryAndHideSiblingsIfParentHidden combines
 * the hidden-category reads and writes so that its several row changes commit together.
 */
package org.tallemex.repository.layers

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import org.tallemex.model.HiddenLayerCategory
import org.tallemex.model.LayerCategoryItemStub
import org.tallemex.model.LayerSelection
import org.tallemex.model.LayerSummary
import org.tallemex.model.LayerSummaryStub
import org.tallemex.model.SeenLayer

@Dao
abstract class LayersDao {

    @Query("SELECT * FROM layer_summaries ORDER BY position ASC")
    abstract fun getLayerSummaries(): LiveData<List<LayerSummary>>

    @Query("SELECT * FROM layer_summaries ORDER BY position ASC")
    abstract suspend fun getLayerSummariesSync(): List<LayerSummary>

    @Query("SELECT * FROM layer_summaries ORDER BY position ASC")
    abstract fun getLayerSummariesSyncAsFlow(): Flow<List<LayerSummary>>

    /**
     * Returns null when no summary has this id.
     */
    @Query("SELECT * FROM layer_summaries WHERE id=:layerId")
    abstract suspend fun getLayerSummary(layerId: String): LayerSummary?

    @Query("SELECT * FROM layer_summaries WHERE id=:layerId")
    abstract fun getLayerSummaryFlow(layerId: String): Flow<LayerSummary>

    @Query("SELECT * FROM layer_category WHERE layer = :layerId")
    abstract fun getBlockedCategoryIds(layerId: String): LiveData<List<String>>

    @Query("SELECT * FROM layer_category")
    abstract fun getBlockedCategories(): LiveData<List<HiddenLayerCategory>>

    @Query("SELECT * FROM layer_category WHERE layer = :layer")
    abstract suspend fun getBlockedCategoriesSync(layer: String): List<HiddenLayerCategory>

    @Query("SELECT * FROM layer_category_item ORDER BY id ASC")
    abstract fun getFlatLayerCategories(): Flow<List<LayerCategoryItemStub>>

    @Query("SELECT * FROM layer_category_item WHERE layer_id = :layer AND parent_id = :parent ORDER BY id ASC")
    abstract suspend fun getChildCategories(layer: String, parent: String): List<LayerCategoryItemStub>

    @Query("SELECT * FROM layer_category_item WHERE layer_id = :layerId ORDER BY id ASC")
    abstract fun getFlatLayerCategories(layerId: String): Flow<List<LayerCategoryItemStub>>

    /**
     * Returns the first match or null; with several matches no order picks which one.
     */
    @Query("SELECT * FROM layer_category_item WHERE bike_sharing_provider = :bikeSharingProvider LIMIT 1")
    abstract suspend fun getFlatLayerCategoryByBikeSharingProvider(bikeSharingProvider: String): LayerCategoryItemStub?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertLayerSummary(layer: LayerSummaryStub)

    /**
     * Rows whose primary key already exists are overwritten instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertLayersSummaries(layer: List<LayerSummaryStub>)

    /**
     * Hiding a category that is already hidden leaves the existing row and does not throw.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun addHiddenCategory(category: HiddenLayerCategory)

    /**
     * Room deletes by primary key; a missing row is simply not deleted.
     */
    @Delete
    abstract suspend fun removeHiddenCategory(category: HiddenLayerCategory)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertLayerCategories(categories: List<LayerCategoryItemStub>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertLayerSelection(selection: LayerSelection)

    /**
     * Layers already marked seen keep their existing rows.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun setLayersSeen(seen: List<SeenLayer>)

    @Query("DELETE FROM layer_category_item")
    abstract suspend fun deleteAllLayerCategories()

    @Query("DELETE FROM layer_summaries")
    abstract suspend fun deleteAllLayerSummaries()

    @Query("SELECT * FROM seen_layers")
    abstract suspend fun getAllSeenLayers(): List<String>

    /**
     * Delete and insert commit together, so an insert failure rolls back the delete and the old
     * summaries remain.
     */
    @Transaction
    open suspend fun insertAndReplaceLayerSummaries(layers: List<LayerSummaryStub>) {
        deleteAllLayerSummaries()
        insertLayersSummaries(layers)
    }

    /**
     * Same atomic clear-and-refill as for summaries, applied to the category tree.
     */
    @Transaction
    open suspend fun insertAndReplaceLayerCategories(categories: List<LayerCategoryItemStub>) {
        deleteAllLayerCategories()
        insertLayerCategories(categories)
    }

    /**
     * Shows the given category. If its parent category is hidden, the parent is shown again
     * and all of its children except the given one are hidden instead.
     */
    @Transaction
    open suspend fun showCategoryAndHideSiblingsIfParentHidden(category: LayerCategoryItemStub) {
        // A top-level category has no parent to check, so only its own hidden row is removed.
        if (category.parentId == null) {
            removeHiddenCategory(category.toHiddenLayerCategory())
        } else {
            val blockedCategories = getBlockedCategoriesSync(category.layerId)
            val isParentBlocked = blockedCategories.any {
                it.categoryId == category.parentId
            }

            // Example: parent P is hidden with children A, B and C, and B is shown; P's row is
            // removed, A, B and C are hidden, then B is unhidden, leaving A and C hidden. The
            // final removal must follow the loop, which hides the shown category too.
            if (isParentBlocked) {
                removeHiddenCategory(
                        HiddenLayerCategory(
                                category.layerId,
                                category.parentId,
                                null,
                                ""
                        )
                )
                val children = getChildCategories(
                        layer = category.layerId,
                        parent = category.parentId
                )
                children.forEach {
                    // IGNORE keeps children that were already hidden unchanged.
                    addHiddenCategory(
                            it.toHiddenLayerCategory()
                    )
                }

                removeHiddenCategory(category.toHiddenLayerCategory())
            } else {
                // With the parent visible, unhiding the category alone makes it show.
                removeHiddenCategory(category.toHiddenLayerCategory())
            }
        }

    }
}
