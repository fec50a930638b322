/*
 * Maps each list from the wrapped flow to the ids of the layers whose showAsSelected() is true,
 * keeping their order.
 */
package org.tallemex.ui.main.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.tallemex.model.LayerSummary

class MainViewModelSpecialInlinedMapClosure8(private val flow: Flow<List<LayerSummary>>) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        // The wrapped flow is collected only when this flow is collected, once per collector.
        flow.collect(FlowCollector { value ->
            // Emit a list of selected layer IDs
            collector.emit(value.filter { it.showAsSelected() }.map { it.id })
        })
    }
}
