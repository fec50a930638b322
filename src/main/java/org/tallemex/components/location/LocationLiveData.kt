package org.tallemex.components.location

import android.location.Location
import androidx.lifecycle.LiveData

/**
 * The device location as LiveData: location updates run while the LiveData is observed.
 */
abstract class LocationLiveData : LiveData<Location>(), LocationLiveDataInterface {

    override fun onActive() {
        super.onActive()
        startLocationUpdates()
    }

    override fun onInactive() {
        super.onInactive()
        stopLocationUpdates()
    }
}
