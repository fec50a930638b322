/*
 * Starts bearing updates when this LiveData gains its first active observer and stops them when
 * none remain; subclasses supply both actions.
 */
package org.tallemex.components.location.bearing

import androidx.lifecycle.LiveData

abstract class BearingLiveData : LiveData<Float>()  {

    override fun onActive() {
        super.onActive()
        startBearingUpdates()
    }

    override fun onInactive() {
        super.onInactive()
        stopBearingUpdates()
    }

    abstract fun startBearingUpdates()
    abstract fun stopBearingUpdates()

}
