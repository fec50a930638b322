/*
 * Emits true only while bike sharing is available and map mode is explicitly false, recomputed
 * whenever either source changes.
 */
package org.tallemex.ui.main.places

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class ChooseRentalStationMediator(private val isBikeSharingAvailable: LiveData<Boolean>,
                                  private val isMapMode: LiveData<Boolean>
) : MediatorLiveData<Boolean>() {

    init {
        addSource(isBikeSharingAvailable) { update() }
        addSource(isMapMode) { update() }
    }

    fun update() {
        // postValue lets update run off the main thread; a null map mode yields false.
        postValue(isBikeSharingAvailable.value == true && isMapMode.value == false)
    }
}
