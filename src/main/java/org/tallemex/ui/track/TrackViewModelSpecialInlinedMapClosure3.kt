package org.tallemex.ui.track

import androidx.arch.core.util.Function
import org.tallemex.model.PingLayerData

/**
 * Returns true if the list is not empty.
 */
class TrackViewModelSpecialInlinedMapClosure3 : Function<List<PingLayerData>, Boolean> {
    override fun apply(input: List<PingLayerData>): Boolean {
        return !input.isEmpty()
    }
}
