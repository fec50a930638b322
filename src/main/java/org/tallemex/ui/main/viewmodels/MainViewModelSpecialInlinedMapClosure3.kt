/*
 * Each collection collects the source again and passes every layer list through
 * SelectedLayerFilter, so only layers shown as selected reach the collector.
 */
package org.tallemex.ui.main.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.tallemex.model.LayerSummary

class MainViewModelSpecialInlinedMapClosure3(private val source: Flow<List<LayerSummary>>) : Flow<List<LayerSummary>> {
    override suspend fun collect(collector: FlowCollector<List<LayerSummary>>) {
        source.collect(SelectedLayerFilter(collector))
    }
}
