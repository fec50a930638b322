package org.tallemex.ui.track

import androidx.arch.core.util.Function
import org.tallemex.model.OngoingTrackingPoint

/**
 * Reduces the list of parts to one list of points.
 */
class TrackViewModelSpecialInlinedMapClosure5 : Function<List<List<OngoingTrackingPoint>>, List<OngoingTrackingPoint>> {
    override fun apply(input: List<List<OngoingTrackingPoint>>): List<OngoingTrackingPoint> = input.flatten()
}
