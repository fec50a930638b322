/*
 * Cancels speech on any settings change while the settings report muted, whatever key changed.
 */
package org.tallemex.components.tts

import org.tallemex.repository.settings.SettingsRepository

class IsMutedListener(private val impl: TextToSpeechImpl) : SettingsRepository.SettingChangedListener {
    override fun onChanged(key: String?) {
        if (impl.settings.isMuted) {
            impl.cancel()
        }
    }
}
