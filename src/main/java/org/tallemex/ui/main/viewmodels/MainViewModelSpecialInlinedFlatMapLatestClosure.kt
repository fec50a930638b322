package org.tallemex.ui.main.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

import org.tallemex.model.LayerSummary

class MainViewModelSpecialInlinedFlatMapLatestClosure(private val model: MainViewModel) :
    suspend (FlowCollector<Any?>, List<LayerSummary>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, layers: List<LayerSummary>) {
        collector.emitAll(model.tourRepository.getTourSummariesByLayer(layers))
    }
}
