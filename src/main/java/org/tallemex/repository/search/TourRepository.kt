package org.tallemex.repository.search

import androidx.lifecycle.LiveData

import kotlinx.coroutines.flow.Flow

import org.tallemex.model.SearchResultItem
import org.tallemex.model.Tour

/**
 * A repository for layer tours.
 */
interface TourRepository {
    fun getTour(id: String): LiveData<Tour?>

    /**
     * Returns the tour summaries stored for the given layers.
     */
    fun getTourSummariesByLayer(layerIds: List<String>): Flow<List<SearchResultItem>>

    /**
     * Replaces all tours for the given layer.
     */
    fun insertTourSummaries(layerId: String, tours: List<SearchResultItem>)


}
