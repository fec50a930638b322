/*
 * Relays values from a MediatorLiveData as a LocationLiveData. It observes the mediator only while
 * this has active observers and forwards start and stop calls to it.
 */
package org.tallemex.components.location

import android.location.Location
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class LocationMediatorWrapper(private val mediator: MediatorLiveData<Location>) : LocationLiveData(), Observer<Location> {

    override fun startLocationUpdates() = (mediator as LocationLiveDataInterface?)?.startLocationUpdates() ?: Unit

    override fun stopLocationUpdates() = (mediator as LocationLiveDataInterface?)?.stopLocationUpdates() ?: Unit

    override fun onActive() {
        super.onActive()
        mediator.observeForever(this)
    }

    override fun onInactive() {
        super.onInactive()
        mediator.removeObserver(this)
    }

    override fun onChanged(t: Location) {
        // postValue delivers on the main thread, and several quick values may merge into the
        // latest one.
        postValue(t)
    }
}
