/*
 * Stops any speech in progress, then shuts the engine down, which releases it.
 */
package org.tallemex.components.tts

internal class StopAndShutdownAction(private val impl: TextToSpeechImpl) : () -> Unit {
    override fun invoke() {
        with(impl.tts) {
            stop()
            shutdown()
        }
    }
}
