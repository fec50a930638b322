/*
 * Mirrors one settings key as LiveData. It listens only while observed and re-reads the value on
 * activation, or when that key or a null key is reported.
 */
package org.tallemex.repository.settings

import androidx.lifecycle.MutableLiveData
import timber.log.Timber

class SettingsLiveData<T>(private val settings: SettingsRepository, private val key: String) : MutableLiveData<T>(),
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
        if (key == null || key == this.key) {
            updateValue()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateValue() {
        try {
            Timber.d("Property `$key` was changed to ${settings.getValue(key)}")
            // The cast is unchecked, so a wrong type fails later at the observer. Exceptions from
            // getValue are logged and leave the value unchanged.
            postValue(settings.getValue(key) as T)
        } catch (e: Exception) {
            Timber.w(e)
        }
    }
}
