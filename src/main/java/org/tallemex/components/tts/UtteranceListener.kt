/*
 * Engine progress callbacks tie audio focus to the silence padding. Focus is requested when a
 * leading silence starts, and released when a trailing silence finishes or any utterance fails.
 * onDone also removes a finished id from utteranceMap. Failures are reported to Crashlytics with
 * the engine's error code.
 */
package org.tallemex.components.tts

import android.speech.tts.UtteranceProgressListener

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class UtteranceListener(
    private val impl: TextToSpeechImpl
) : UtteranceProgressListener() {

    override fun onStart(utteranceId: String?) {
        if (utteranceId?.startsWith(TextToSpeechImpl.UTTERANCE_PREFIX_START) == true) {
            impl.requestAudioFocus()
        }
    }

    override fun onDone(utteranceId: String?) {
        // Padding ids are never in the map, so removing them does nothing.
        utteranceId?.let { utteranceKey ->
            impl.utteranceMap.remove(utteranceKey)
        }
        if (utteranceId?.startsWith(TextToSpeechImpl.UTTERANCE_PREFIX_END) == true) {
            impl.abandonAudioFocus()
        }
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("Unit")
    )
    /**
     * Left empty; failures are handled by the overload that takes an error code.
     */
    override fun onError(utteranceId: String?) {
    }

    override fun onError(utteranceId: String?, errorCode: Int) {
        FirebaseCrashlytics.getInstance().recordException(
            Exception("Voice output failed with code $errorCode")
        )
        impl.abandonAudioFocus()
    }
}
