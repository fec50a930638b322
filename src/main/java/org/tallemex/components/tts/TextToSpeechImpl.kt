/*
 * Queues spoken messages on an Android TextToSpeech engine and pads each one with half a second of
 * silence. The padding is tagged so that the progress listener can request audio focus before the
 * message and release it after. Lifecycle requests (init, shutdown, cancel) do not act directly:
 * each one emits a status into a StateFlow, and a mapped flow collects that flow from construction
 * onward on the default dispatcher. speak() queues text only after isReady is set and tts is
 * initialised. Otherwise it emits INIT and drops the message.
 */
package org.tallemex.components.tts

import android.content.Context
import android.media.AudioDeviceInfo.TYPE_AUX_LINE
import android.media.AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
import android.media.AudioDeviceInfo.TYPE_BLUETOOTH_SCO
import android.media.AudioDeviceInfo.TYPE_DOCK
import android.media.AudioDeviceInfo.TYPE_LINE_ANALOG
import android.media.AudioDeviceInfo.TYPE_LINE_DIGITAL
import android.media.AudioDeviceInfo.TYPE_USB_ACCESSORY
import android.media.AudioDeviceInfo.TYPE_USB_DEVICE
import android.media.AudioDeviceInfo.TYPE_USB_HEADSET
import android.media.AudioDeviceInfo.TYPE_WIRED_HEADPHONES
import android.media.AudioDeviceInfo.TYPE_WIRED_HEADSET
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
import android.media.AudioManager.GET_DEVICES_OUTPUTS
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech

import androidx.core.content.ContextCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlin.coroutines.CoroutineContext
import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import org.tallemex.repository.settings.SettingsRepository

import timber.log.Timber

class TextToSpeechImpl(
    context: Context,
    internal val settings: SettingsRepository
) : TextToSpeechComponent, CoroutineScope {

    companion object {
        /**
         * Length of each silent utterance; one goes before the message and one after it, so every
         * message adds about a second of silence.
         */
        private const val SILENCE_PADDING_MILLIS = 500L
        internal const val UTTERANCE_PREFIX_START = "start"
        /**
         * UtteranceListener matches these prefixes with startsWith to decide when to request and
         * when to abandon audio focus.
         */
        internal const val UTTERANCE_PREFIX_END = "send"
    }

    internal enum class TTSStatus {
        INIT,
        INIT_SUCCESS,
        INIT_ERROR,
        CANCEL,
        SHUTDOWN,
        WAITING
    }

    /**
     * The context has no Job, so launched coroutines run off the main thread and nothing in this
     * class cancels them.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default
    /**
     * speak() reads this flag and refuses to queue until it is true.
     */
    internal var isReady: Boolean = false
    internal lateinit var tts: TextToSpeech
    internal val isMutedListener = IsMutedListener(this)
    /**
     * A pool of 52 letters used to build random utterance ids.
     */
    private val charPool = ('a'..'z') + ('A'..'Z')

    /**
     * Maps each spoken utterance id to its text; UtteranceListener.onDone removes the entry.
     */
    internal val utteranceMap = HashMap<String, String>()
    /**
     * Routes speech to the voice-call stream, the same stream used by the pre-O audio focus
     * request.
     */
    private val params = Bundle().apply {
        putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_VOICE_CALL)
    }

    internal val appContext = context.applicationContext
    private val audioManager = ContextCompat.getSystemService(appContext, AudioManager::class.java)
    /**
     * Starts at WAITING. A StateFlow ignores a value equal to the current one, so two INIT emits
     * in a row reach collectors only once.
     */
    internal val ttsStatus = MutableStateFlow(TTSStatus.WAITING)
    /**
     * Receives the original context, not appContext.
     */
    private val initTts = MappedTtsStatusFlow(ttsStatus, this, context)

    init {

        launch {
            // collect() with no action just drives the mapped flow for as long as the scope lives.
            initTts.collect()
        }
    }

    override fun init() {
        launch { ttsStatus.emit(TTSStatus.INIT) }
    }

    override fun shutDown() {
        launch { ttsStatus.emit(TTSStatus.SHUTDOWN) }
    }

    // True when audio goes to an external output such as headphones, bluetooth, line out, USB or a dock.
    private fun isUsingDevice(): Boolean {
        // A missing AudioManager counts as no external device.
        val devices = audioManager?.getDevices(GET_DEVICES_OUTPUTS) ?: return false

        for (device in devices) {
            if (device.isSink) {
                if (device.type == TYPE_WIRED_HEADPHONES ||
                    device.type == TYPE_WIRED_HEADSET ||
                    device.type == TYPE_BLUETOOTH_SCO ||
                    device.type == TYPE_BLUETOOTH_A2DP ||
                    device.type == TYPE_LINE_ANALOG ||
                    device.type == TYPE_AUX_LINE ||
                    device.type == TYPE_LINE_DIGITAL ||
                    device.type == TYPE_USB_DEVICE ||
                    device.type == TYPE_USB_ACCESSORY ||
                    device.type == TYPE_DOCK ||
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && device.type == TYPE_USB_HEADSET
                ) {
                    return true
                }
            }
        }
        return false
    }

    override fun speak(text: String) {
        // Muted messages are dropped silently, and no status is emitted.
        if (settings.isMuted) return

        // The text is discarded here, not queued for later; the caller must call speak again once
        // init completes.
        if (!isReady || !::tts.isInitialized) {
            launch { ttsStatus.emit(TTSStatus.INIT) }
            return
        }

        // During a call the speakerphone state is left untouched. Otherwise the speakerphone turns
        // on only when no external output is present.
        if (audioManager == null || audioManager.mode != AudioManager.MODE_IN_CALL) {
            audioManager?.isSpeakerphoneOn = !isUsingDevice()
        }

        Timber.d("Queuing for TTS: `$text`")

        // The id has as many random letters as the text has characters; for example "Hi" gives
        // something like "qZ". An equal id overwrites the earlier map entry.
        val utteranceId = (1..text.length)
            .map { Random.nextInt(0, charPool.size) }
            .map(charPool::get)
            .joinToString("")

        utteranceMap[utteranceId] = text

        // Add some silence before the message.
        tts.playSilentUtterance(
            SILENCE_PADDING_MILLIS,
            TextToSpeech.QUEUE_ADD,
            "$UTTERANCE_PREFIX_START${Math.random()}"
        )

        // QUEUE_ADD keeps the order leading silence, message, trailing silence behind anything
        // already queued.
        tts.speak(text, TextToSpeech.QUEUE_ADD, params, utteranceId)

        // Add some silence after the message.
        tts.playSilentUtterance(
            SILENCE_PADDING_MILLIS,
            TextToSpeech.QUEUE_ADD,
            "$UTTERANCE_PREFIX_END${Math.random()}"
        )
    }

    override fun cancel() {
        launch { ttsStatus.emit(TTSStatus.CANCEL) }
    }

    /**
     * Runs the block and logs and reports any Exception without rethrowing it; Errors still
     * propagate.
     */
    internal fun catching(run: () -> Unit) {
        try {
            run()
        } catch (e: Exception) {
            Timber.w(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Requests transient focus with ducking, so other audio may lower its volume instead of
     * stopping.
     */
    internal fun requestAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager?.requestAudioFocus(AudioFocusRequest.Builder(AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK).build())
        } else {
            @Suppress("DEPRECATION")
            audioManager?.requestAudioFocus(
                AudioFocusCallback,
                AudioManager.STREAM_VOICE_CALL,
                AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
            )
        }
    }

    internal fun abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager?.abandonAudioFocusRequest(
                    AudioFocusRequest.Builder(AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK).build()
            )
        } else {
            @Suppress("DEPRECATION")
            audioManager?.abandonAudioFocus(AudioFocusCallback)
        }
    }

    /**
     * Ignores focus changes; the pre-O request and abandon calls are both keyed on this same
     * object.
     */
    private object AudioFocusCallback : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            // Do nothing
        }
    }
}
