/*
 * Wraps a downstream collector and passes on each layer list, keeping only the layers whose
 * showAsSelected() is true. Order is kept, and an empty result is still emitted.
 */
package org.tallemex.ui.main.viewmodels

import kotlinx.coroutines.flow.FlowCollector

import org.tallemex.model.LayerSummary

class SelectedLayerFilter(private val collector: FlowCollector<List<LayerSummary>>) : FlowCollector<List<LayerSummary>> {
    override suspend fun emit(value: List<LayerSummary>) {
        val selectedLayers = value.filter { it.showAsSelected() }
        collector.emit(selectedLayers)
    }
}
