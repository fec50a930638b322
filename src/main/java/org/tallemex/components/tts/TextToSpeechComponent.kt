/*
 * Declares the operations for speech output, with two shared string constants for voice choice and
 * data installation.
 */
package org.tallemex.components.tts

interface TextToSpeechComponent {
    fun init()

    fun speak(text: String)


    fun cancel()

    fun shutDown()

    companion object {
        const val TTS_CHOOSE_VOICE = "org.tallemex.choose_voice"
        const val TTS_INSTALL_DATA = "org.tallemex.install_tts_data"
    }
}
