/*
 * Detaches isMutedListener from the settings repository so it stops receiving setting changes.
 */
package org.tallemex.components.tts

internal class UnregisterMutedListenerAction(
    private val impl: TextToSpeechImpl
) : () -> Unit {
    override fun invoke() {
        impl.settings.unregisterSettingsChangedListener(impl.isMutedListener)
    }
}
