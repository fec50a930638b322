/*
 * Plays one-shot vibration patterns that signal tracking start, resume and pause. Every pattern
 * goes through one method that picks the vibrator service for the running API level and skips
 * vibrating when no vibrator is available.
 */
package org.tallemex.components.smarttracking

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

class SmartTrackingVibrator(private val context: Context) {

    fun vibrateStart() {
        // Timings alternate off and on starting with off: a 100 ms wait, then one 1500 ms buzz.
        vibratePattern(longArrayOf(100, 1500))
    }

    fun vibrateResume() {
        // Off/on pairs of 100/100, 100/100 and 100/1500 give two short buzzes followed by a long
        // one.
        vibratePattern(longArrayOf(100, 100, 100, 100, 100, 1500))
    }

    fun vibratePause() {
        // Three 100 ms buzzes each after a 100 ms gap, with no long buzz, unlike start and resume.
        vibratePattern(longArrayOf(100, 100, 100, 100, 100, 100))
    }

    fun vibratePattern(pattern: LongArray) {
        // API 31 and up obtain the default vibrator through VibratorManager; older levels use the
        // vibrator service directly.
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager?
            vibratorManager?.defaultVibrator
        } else {
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        }
        vibrator?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A repeat index of -1 plays the waveform once instead of looping.
                vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
            } else {
                @Suppress("DEPRECATION") vibrator.vibrate(pattern, -1)
            }
        }
    }
}
