/*
 * Maps a layer list to true when any layer has the id layer:favorites, so an empty list gives
 * false.
 */
package org.tallemex.ui.main.viewmodels

import androidx.arch.core.util.Function

import org.tallemex.model.LayerSummary

class MainViewModelSpecialInlinedMapClosure6 : Function<List<LayerSummary>, Boolean> {
    override fun apply(list: List<LayerSummary>): Boolean {
        return list.any { it.id == "layer:favorites" }
    }
}
