/*
 * Only logs a cancel-track-deletion analytics event through the activity's analytics, and leaves
 * the model and track untouched.
 */
package org.tallemex.ui.track

import org.tallemex.components.analytics.AnalyticsEvents

internal class TrackActivityOnCreateClosure2x5x2(
    private val trackActivity: TrackActivity
): () -> Unit {

    override fun invoke() {
        trackActivity.analytics.trackEvent(
            AnalyticsEvents.RideDetail.cancelTrackDeletion()
        )
    }

}
