/*
 * Maps the engine's init callback to a status: SUCCESS emits INIT_SUCCESS and any other code emits
 * INIT_ERROR, from a coroutine on the impl's scope.
 */
package org.tallemex.components.tts

import android.speech.tts.TextToSpeech

import kotlinx.coroutines.launch

internal class InitListener(
    private val impl: TextToSpeechImpl
) : TextToSpeech.OnInitListener {

    override fun onInit(status: Int) {
        impl.launch {
            impl.ttsStatus.emit(
                when (status) {
                    TextToSpeech.SUCCESS -> TextToSpeechImpl.TTSStatus.INIT_SUCCESS
                    else -> TextToSpeechImpl.TTSStatus.INIT_ERROR
                }
            )
        }
    }
}
