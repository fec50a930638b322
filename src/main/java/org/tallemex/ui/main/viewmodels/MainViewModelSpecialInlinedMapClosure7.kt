package org.tallemex.ui.main.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.tallemex.model.LayerSummary

class MainViewModelSpecialInlinedMapClosure7(private val flow: Flow<List<LayerSummary>>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(FlowCollector { value ->
            // Emit the count of layers that have never been seen
            collector.emit(value.count { it.lastSeen == null })
        })
    }
}
