/*
 * Logs a delete-track analytics event, then marks the current track of the activity's model as
 * deleted locally.
 */
package org.tallemex.ui.track

import org.tallemex.components.analytics.AnalyticsEvents

internal class TrackActivityOnCreateClosure2x5x1(
    private val trackActivity: TrackActivity
): () -> Unit {

    override fun invoke() {
        trackActivity.analytics.trackEvent(
            AnalyticsEvents.RideDetail.deleteTrack()
        )
        trackActivity.model.setTrackDeletedLocally(trackActivity.model.trackId)
    }

}
