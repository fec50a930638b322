/*
 * Combines two boolean LiveData sources into one value that is true only when both are true, and
 * recomputes it whenever either source changes.
 */
package org.tallemex.ui.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class BikeSharingEnabledMediator(enabledByUser: LiveData<Boolean>,
                                 available: LiveData<Boolean>
): MediatorLiveData<Boolean>() {

    private val enabledByUser: LiveData<Boolean>
    private val available: LiveData<Boolean>

    init {
        this.enabledByUser = enabledByUser
        this.available = available
        addSource(enabledByUser) { update() }
        addSource(available) { update() }
    }

    private fun update() {
        // Emits nothing until both sources hold a non-null value.
        val isEnabledByUser = enabledByUser.value ?: return
        val isAvailable = available.value ?: return
        // postValue delivers the result on the main thread later, so it works from any thread.
        postValue(isEnabledByUser && isAvailable)
    }
}
