/*
 * Merges two location sources into one LiveData and forwards every value from either of them. This
 * lasts until the priority source yields a location whose isFromCache() is false; from then on
 * only the priority source feeds it.
 */
package org.tallemex.components.location

import android.location.Location
import androidx.lifecycle.MediatorLiveData
import timber.log.Timber

/**
 * Prefers locations from the priority source; the fallback source is dropped once
 * the priority source delivers a non-cached location.
 */
class PrioritizedLocationMediator(private val priorityLocation: LocationLiveData,
                                  private val fallbackLocation: LocationLiveData) :
    MediatorLiveData<Location>(), LocationLiveDataInterface {

    /**
     * Once set to true it never resets, so a later startLocationUpdates does not restart the
     * fallback that was removed.
     */
    private var hasDroppedFallback = false

    init {
        addSource(fallbackLocation) { location ->
            updateLocation(location!!)
        }

        addSource(priorityLocation) { location ->
            updateLocation(location!!)

            if (!location.isFromCache()) {
                Timber.d("God a good priority location, discarding fallback.")
                removeSource(fallbackLocation)
                hasDroppedFallback = true
            }
        }
    }

    private fun updateLocation(location: Location) {
        // postValue hands the value to the main thread; if several values arrive before that
        // thread runs, only the latest is delivered.
        postValue(location)
    }

    override fun startLocationUpdates() {
        if (!hasDroppedFallback) {
            fallbackLocation.startLocationUpdates()
        }
        priorityLocation.startLocationUpdates()
    }

    override fun stopLocationUpdates() {
        // Both sources are stopped, even after the fallback was dropped.
        priorityLocation.stopLocationUpdates()
        fallbackLocation.stopLocationUpdates()
    }
}
