/*
 * Exposes the settings repository as LiveData that re-posts the same repository object on every
 * reported change, listening only while observers are active.
 */
package org.tallemex.repository.settings

import androidx.lifecycle.MutableLiveData

class InternalSettingsLiveData(private val settings: InternalSettingsRepository) :
    MutableLiveData<InternalSettingsRepository>(), InternalSettingsRepository.ChangeListener {

    private fun updateValue() {
        postValue(settings)
    }

    override fun onActive() {
        super.onActive()
        settings.registerChangeListener(this)
        // Pushes the current settings on activation, because changes made while inactive were not
        // heard.
        updateValue()
    }

    override fun onInactive() {
        settings.unregisterChangeListener(this)
        super.onInactive()
    }

    override fun onChanged() {
        updateValue()
    }
}
