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
        val t1 = enabledByUser.value ?: return
        val t2 = available.value ?: return
        postValue(t1 && t2)
    }
}
