/*
 * Sends every tour summary that the repository flow gives for the given layer ids to the
 * collector, and suspends until that flow completes.
 */
package org.tallemex.ui.main.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

import org.tallemex.model.SearchResultItem

class MainViewModelSpecialInlinedFlatMapLatestClosure(private val model: MainViewModel) :
    suspend (FlowCollector<List<SearchResultItem>>, List<String>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<SearchResultItem>>, layerIds: List<String>) {
        collector.emitAll(model.tourRepository.getTourSummariesByLayer(layerIds))
    }
}
