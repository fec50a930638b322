/*
 * Declares layer data operations: LiveData getters for observing summaries, details and blocked
 * categories, and suspend functions for writes and one-off reads such as selection, seen layers
 * and category visibility.
 */
package org.tallemex.repository.layers

import androidx.lifecycle.LiveData
import org.tallemex.api.model.layers.LayerDetail
import org.tallemex.model.LayerCategoryItemStub
import org.tallemex.model.LayerSummary

interface LayersRepository {
    fun getAllSummaries(): LiveData<List<LayerSummary>>
    fun getSummary(layerId: String): LiveData<LayerSummary?>

    /**
     * Selection can be set either by layer id or by a summary already in hand.
     */
    suspend fun setSelection(layerId: String, selected: Boolean)
    suspend fun setSelection(layerSummary: LayerSummary, selected: Boolean)

    fun getLayerDetails(summary: LayerSummary) : LiveData<LayerDetail?>

    suspend fun setSummaries(summaries: List<LayerSummary>)

    suspend fun markLayersAsSeen(layerIds: List<String>)
    suspend fun getSeenLayerIds(): List<String>

    fun getBlockedCategoryIds(layerId: String): LiveData<List<String>>
    suspend fun getCategoryForBikeSharingProvider(providerId: String): LayerCategoryItemStub?

    suspend fun hideCategory(layerCategoryItemStub: LayerCategoryItemStub)
    suspend fun showCategory(layerCategoryItemStub: LayerCategoryItemStub)
}
