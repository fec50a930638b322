package org.tallemex.ui.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.mapbox.mapboxsdk.geometry.LatLng

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.tallemex.model.RoutingStop
import org.tallemex.repository.bikesharing.BikeSharingRepository

/**
 * Emits true when any bike sharing provider is available near the origin or the destination stop.
 */
class BikeSharingAvailableMediator(
    private val scope: CoroutineScope,
    val bikeSharingRepository: BikeSharingRepository,
    stops: LiveData<List<RoutingStop>>
) : MediatorLiveData<Boolean>() {

    private var updateJob: Job? = null

    init {
        // With fewer than two stops nothing is posted, so the previous value stays.
        addSource(stops) { stops ->
            // only need to handle 2 stops: origin and destination
            if (stops.size < 2) return@addSource
            // do computation on io thread
            updateJob?.cancel()
            updateJob = scope.launch(Dispatchers.IO) {

                val listAvailable = listOfNotNull(
                    // Skip the first stop if it is a current location that is not up to date
                    stops.first().takeIf { !it.isCurrentLocation || it.isUpToDate },
                    stops.last()
                ).map { stop -> LatLng(stop.latitude, stop.longitude) }
                    .map { latLng -> bikeSharingRepository.getAvailableProviders(latLng) }
                    .flatten()
                // postValue is required because this runs on an IO thread rather than the main
                // thread.
                postValue(listAvailable.isNotEmpty())
            }
        }
    }
}
