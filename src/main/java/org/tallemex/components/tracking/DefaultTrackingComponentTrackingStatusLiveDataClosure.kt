/*
 * A callback that ignores the tracking data it receives, marks the status live data as having
 * data, and only then asks it to update.
 */
package org.tallemex.components.tracking

import org.tallemex.model.OngoingTrackingData

class DefaultTrackingComponentTrackingStatusLiveDataClosure(private val liveData: DefaultTrackingComponent.TrackingStatusLiveData) :
        (OngoingTrackingData?) -> Unit {
    override fun invoke(data: OngoingTrackingData?) {
        liveData.hasData = true
        liveData.updateData()
    }
}
