/*
 * Publishes the current time in milliseconds on activation and on every settings change, so
 * observers learn only that something changed, not what.
 */
package org.tallemex.repository.settings

import androidx.lifecycle.MutableLiveData

class SettingsChangedLiveData(private val settings: SettingsRepository) : MutableLiveData<Long>(),
    SettingsRepository.SettingChangedListener {

    override fun onActive() {
        super.onActive()
        settings.registerSettingsChangedListener(this)
        updateValue()
    }

    override fun onInactive() {
        settings.unregisterSettingsChangedListener(this)
        super.onInactive()
    }

    override fun onChanged(key: String?) {
        updateValue()
    }

    private fun updateValue() {
        // postValue may be called from any thread, and several quick posts can collapse into one
        // delivery.
        postValue(System.currentTimeMillis())
    }
}
