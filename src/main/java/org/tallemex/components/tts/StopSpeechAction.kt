/*
 * Stops the current utterance and discards everything queued on the engine.
 */
package org.tallemex.components.tts

internal class StopSpeechAction(
    private val impl: TextToSpeechImpl
) : () -> Unit {
    override fun invoke() {
        impl.tts.stop()
    }
}
