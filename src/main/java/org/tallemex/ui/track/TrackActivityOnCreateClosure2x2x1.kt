package org.tallemex.ui.track

/**
 * Asks the server to check the ride again (the track is synced afterwards, which updates the "not a bike ride" icon).
 */
internal class TrackActivityOnCreateClosure2x2x1(
    private val activity: TrackActivity,
) : () -> Unit {

    override fun invoke() {
        activity.model.requestTrackPlausibilization()
    }
}
