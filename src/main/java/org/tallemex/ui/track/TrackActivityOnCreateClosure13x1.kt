package org.tallemex.ui.track

import android.content.Intent
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import org.tallemex.R
import org.tallemex.ui.main.MainActivity

/**
 * Fetches the route along the ride and starts navigating it in the main activity.
 */
internal class TrackActivityOnCreateClosure13x1(
    private val activity: TrackActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val route = activity.model.getCalculatedRoute()
        if (route == null) {
            Snackbar.make(activity.binding.mapContainer, R.string.navigation_error_no_route_found, Snackbar.LENGTH_LONG).show()
            return
        }
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtra("serializedRoute", route.binary)
        activity.startActivity(intent)
    }
}
