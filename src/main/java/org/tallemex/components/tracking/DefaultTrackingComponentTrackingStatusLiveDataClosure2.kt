/*
 * A callback that ignores the segment list it receives and only asks the status live data to
 * update, so any segment change triggers a refresh.
 */
package org.tallemex.components.tracking

import org.tallemex.model.OngoingTrackingSegment

class DefaultTrackingComponentTrackingStatusLiveDataClosure2(private val liveData: DefaultTrackingComponent.TrackingStatusLiveData) :
        (List<OngoingTrackingSegment>) -> Unit {
    override fun invoke(segments: List<OngoingTrackingSegment>) {
        liveData.updateData()
    }
}
