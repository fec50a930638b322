/*
 * Maps a layer list to its size, so an empty list gives 0.
 */
package org.tallemex.ui.main.viewmodels

import androidx.arch.core.util.Function
import org.tallemex.model.LayerSummary

class MainViewModelSpecialInlinedMapClosure10 : Function<List<LayerSummary>, Int> {
    override fun apply(list: List<LayerSummary>): Int {
        return list.count()
    }
}
