/*
 * Wraps a downstream collector and turns each layer list into true when any layer has the id
 * layer:favorites.
 */
package org.tallemex.ui.main.viewmodels

import kotlinx.coroutines.flow.FlowCollector

import org.tallemex.model.LayerSummary

class HasFavoritesLayerCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<List<LayerSummary>> {
    override suspend fun emit(value: List<LayerSummary>) {
        val hasLayer = value.any { it.id == "layer:favorites" }
        collector.emit(hasLayer)
    }
}
