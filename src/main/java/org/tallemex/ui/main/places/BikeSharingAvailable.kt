/*
 * Tells, as a Boolean LiveData, whether any bike sharing provider is available at the mediated
 * place. Each place change cancels the running lookup and launches a new IO coroutine that
 * collects the repository's provider flow, posting true when an emission is non-empty.
 */
package org.tallemex.ui.main.places

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.mapbox.mapboxsdk.geometry.LatLng

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.tallemex.model.SearchResultItem
import org.tallemex.repository.bikesharing.BikeSharingRepository

class BikeSharingAvailable(private val internalMediatedPlace: LiveData<SearchResultItem?>,
                           private val bikeSharingRepository: BikeSharingRepository,
                           private val scope: CoroutineScope
) : MediatorLiveData<Boolean>() {

    private var updateJob: Job? = null

    init {
        addSource(internalMediatedPlace) {
            // Cancelling first keeps the lookup for an earlier place from posting further results
            // after the place has changed.
            updateJob?.cancel()
            updateJob = update()
        }
    }

    private fun update(): Job = scope.launch (Dispatchers.IO) {
        // Without coordinates nothing is posted, so the previous value stays.
        val coordinates = internalMediatedPlace.value?.coordinates ?: return@launch
        bikeSharingRepository.getAvailableProvidersAsFlow(
            LatLng(coordinates.latitude, coordinates.longitude)).collectLatest { allAvailableNow ->

            val availableNow = allAvailableNow.map { stub -> stub.bikeSharingProvider }

            // postValue is used because this runs on an IO thread rather than the main thread.
            postValue(availableNow.isNotEmpty())

        }
    }
}
