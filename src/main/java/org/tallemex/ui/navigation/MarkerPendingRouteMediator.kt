/*
 * Turns the pending route's typed points into markers at each change of route type. Each time the
 * source LiveData changes, its current list is scanned on the IO dispatcher, and the result is
 * posted as CompleteRoutePointInformation entries.
 */
package org.tallemex.ui.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.tallemex.model.CalculatedRoute
import org.tallemex.model.CompleteRoutePointInformation

class MarkerPendingRouteMediator(
    private val pendingRoute: LiveData<List<Pair<CalculatedRoute.Type, LatLng>>>,
    private val scope: CoroutineScope
) : MediatorLiveData<List<CompleteRoutePointInformation>>() {

    init {
        addSource(pendingRoute) { update() }
    }

    /**
     * Runs off the main thread, so results go out through postValue. A null source value posts an
     * empty list.
     */
    private fun update(): Job = scope.launch(Dispatchers.IO) {
        val points = pendingRoute.value ?: emptyList()
        var previousPoint: Pair<CalculatedRoute.Type, LatLng>? = null

        // Emits a marker wherever the route type changes from the previous point, skipping the first points
        val data = points.mapIndexed { index, point ->
            if (previousPoint?.first != point.first && index > 2) {
                // The marker takes the new type but the previous point's position: types BIKE,
                // BIKE, BIKE, FOOT give one FOOT marker at the third point.
                val marker = CompleteRoutePointInformation(point.first, (previousPoint ?: point).second, true)
                previousPoint = point
                return@mapIndexed marker
            }
            previousPoint = point
            return@mapIndexed null
        }.filterNotNull()
        postValue(data.toList())
    }
}
