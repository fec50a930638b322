/*
 * Keeps only the layer summaries that report showAsSelected, in their original order; an empty
 * input gives an empty list.
 */
package org.tallemex.repository.bikesharing

import androidx.arch.core.util.Function
import org.tallemex.model.LayerSummary

class BikeSharingRepositoryImplVisibleStationsMediatorSpecialInlinedMapClosure3 :
    Function<List<LayerSummary>, List<LayerSummary>> {
    override fun apply(input: List<LayerSummary>): List<LayerSummary> {
        return input.filter { it.showAsSelected() }
    }
}
