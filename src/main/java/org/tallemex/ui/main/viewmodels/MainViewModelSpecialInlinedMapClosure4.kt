/*
 * Each collection collects the source again and passes every layer list through
 * HasFavoritesLayerCollector, which emits whether the favorites layer is present.
 */
package org.tallemex.ui.main.viewmodels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.tallemex.model.LayerSummary

class MainViewModelSpecialInlinedMapClosure4(private val source: Flow<List<LayerSummary>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(HasFavoritesLayerCollector(collector))
    }
}
