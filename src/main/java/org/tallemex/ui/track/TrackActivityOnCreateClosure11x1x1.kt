/*
 * Collects the model's height profile flow and feeds each value to the height profile view,
 * setting its unit system first and then its points.
 */
package org.tallemex.ui.track

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Renders the latest height profile data with its unit system.
 */
internal class TrackActivityOnCreateClosure11x1x1(
    private val activity: TrackActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a still-running block when newer height data arrives.
        activity.model.heightProfileData.collectLatest { data ->
            activity.binding.heightProfile.heightProfileView.setUnit(data.unitSystem)
            // The activity's lifecycle scope, not the invoke scope, is passed to the view with the
            // points.
            activity.binding.heightProfile.heightProfileView.setData(data.pointList, activity.lifecycleScope)
        }
    }
}
