package org.tallemex.ui.track

import androidx.arch.core.util.Function
import org.tallemex.model.TrackTagWithVisibility

/**
 * Returns true if the list is not empty.
 */
class TrackViewModelSpecialInlinedMapClosure3 : Function<List<TrackTagWithVisibility>, Boolean> {
    override fun apply(input: List<TrackTagWithVisibility>): Boolean {
        return !input.isEmpty()
    }
}
