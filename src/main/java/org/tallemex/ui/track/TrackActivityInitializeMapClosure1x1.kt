package org.tallemex.ui.track

/**
 * Flags the map as changed by the user.
 */
internal class TrackActivityInitializeMapClosure1x1(
    private val activity: TrackActivity,
) : () -> Unit {

    override fun invoke() {
        activity.model.didChangeMap = true
    }
}
