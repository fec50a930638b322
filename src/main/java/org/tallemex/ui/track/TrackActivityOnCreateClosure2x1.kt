package org.tallemex.ui.track

import android.view.View

/**
 * Shows or hides the "not a bike ride" icon.
 */
internal class TrackActivityOnCreateClosure2x1(
    private val activity: TrackActivity,
) : (Boolean) -> Unit {

    override fun invoke(show: Boolean) {
        activity.binding.isNotABikeTrack.visibility = if (show) View.VISIBLE else View.GONE
    }
}
