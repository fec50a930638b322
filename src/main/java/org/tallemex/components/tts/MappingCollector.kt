/*
 * Turns each TTS status into an action on the shared TextToSpeechImpl and forwards a result
 * downstream. INIT builds and configures the engine. INIT_SUCCESS marks it ready and attaches the
 * mute and utterance listeners. INIT_ERROR reports the failure and broadcasts an install request.
 * CANCEL stops speech, and SHUTDOWN tears everything down. INIT_SUCCESS, CANCEL and SHUTDOWN all
 * use impl.tts, which the INIT branch assigns.
 */
package org.tallemex.components.tts

import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.speech.tts.TextToSpeech

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.Locale

import kotlinx.coroutines.flow.FlowCollector

import org.tallemex.R

import timber.log.Timber

class MappingCollector<T>(
    private val collector: FlowCollector<T?>,
    private val impl: TextToSpeechImpl,
    private val context: Context) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        Timber.d("Current ttsStatus = $value")
        // The cast throws for any other value type. Downstream receives Unit, an Intent, or the
        // Int returned by setOnUtteranceProgressListener.
        val mappedValue = when (value as TextToSpeechImpl.TTSStatus) {
            TextToSpeechImpl.TTSStatus.INIT -> {
                val initListener = InitListener(impl)
                impl.tts = TextToSpeech(impl.appContext, initListener).apply {

                    setAudioAttributes(
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                            .build()
                    )
                    // The language comes from a string resource, so it follows the app's resource
                    // configuration.
                    val locale = Locale.forLanguageTag(impl.appContext.getString(R.string.tts_language))
                    setLanguage(locale)
                }

                Unit
            }
            TextToSpeechImpl.TTSStatus.INIT_SUCCESS -> {
                impl.isReady = true

                impl.settings.registerSettingsChangedListener(impl.isMutedListener)

                impl.tts.setOnUtteranceProgressListener(UtteranceListener(
                    impl))
            }
            TextToSpeechImpl.TTSStatus.INIT_ERROR -> {
                impl.isReady = false

                FirebaseCrashlytics.getInstance().recordException(Exception("TTS initialization failed with code $value"))

                val dataInstall = Intent().apply {
                    // This is an implicit broadcast with only an action set, so whichever
                    // receivers match that action decide what happens.
                    action = "org.tallemex.install_tts_data"
                }

                context.sendBroadcast(dataInstall)

                dataInstall
            }
            TextToSpeechImpl.TTSStatus.CANCEL -> {
                impl.catching(StopSpeechAction(impl))
                // return to the waiting state once the cancel has been handled
                impl.ttsStatus.emit(TextToSpeechImpl.TTSStatus.WAITING)

                Unit
            }
            TextToSpeechImpl.TTSStatus.SHUTDOWN -> {
                impl.isReady = false
                // isReady is cleared first. Then the mute listener is detached before the engine
                // is stopped and shut down.
                impl.catching(UnregisterMutedListenerAction(impl))
                impl.catching(StopAndShutdownAction(impl))
                Unit
            }
            TextToSpeechImpl.TTSStatus.WAITING -> {
                Unit
            }
        }

        // This is an unchecked cast, so a type mismatch only shows up in downstream code.
        collector.emit(mappedValue as T?)
    }
}
