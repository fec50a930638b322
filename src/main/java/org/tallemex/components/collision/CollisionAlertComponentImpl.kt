/*
 * Shows a short collision alert over the given parent. It logs an analytics event, plays a looping
 * sound and adds an alert layout with one of two columns picked at random. It then flashes the
 * background together with vibration, suspending until the sequence ends. The finally block stops
 * and releases the player and removes the view, whether the loop finishes or the coroutine is
 * cancelled.
 */
package org.tallemex.components.collision

import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.delay
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.smarttracking.SmartTrackingVibrator
import timber.log.Timber
import kotlin.random.Random

class CollisionAlertComponentImpl(
    private val vibrator: SmartTrackingVibrator,
    private val analytics: AnalyticsComponent,
) : CollisionAlertComponent {

    override suspend fun triggerRandomAlert(parent: ViewGroup) {
        // Ensure only one alert is shown at a time
        if (parent.findViewById<View>(R.id.columnEnd) != null) {
            Timber.d("Alert is already on screen. Canceling.")
            return
        }

        analytics.trackEvent(AnalyticsEvents.CollisionDetection.triggered())

        // Create sound effect
        val mediaPlayer = MediaPlayer.create(parent.context, R.raw.collision_alert)
        mediaPlayer.start()
        mediaPlayer.isLooping = true

        // Create view
        val collisionAlertView =
            LayoutInflater.from(parent.context).inflate(R.layout.collision_alert, parent, false)

        // Pick randomly the left or right column
        val pickFirst = Random.nextBoolean()
        // Only one column is shown. columnEnd stays in the view tree even when GONE, so the
        // duplicate check at the top of the method still finds a live alert.
        collisionAlertView.findViewById<View>(R.id.columnEnd).visibility = if (pickFirst) View.GONE else View.VISIBLE
        collisionAlertView.findViewById<View>(R.id.columnStart).visibility = if (pickFirst) View.VISIBLE else View.GONE
        val flashingBackground = collisionAlertView.findViewById<View>(R.id.background)

        // Show the view
        parent.addView(collisionAlertView)

        // Cancellation during a delay throws here, so the finally block still cleans up.
        try {
            // Flash the background with vibration, alternating PULSE_DURATION on and off.
            repeat(NUMBER_OF_PULSES) { i ->
                vibrator.vibratePattern(longArrayOf(0L, PULSE_DURATION, PULSE_DURATION))
                flashingBackground.visibility = View.VISIBLE
                delay(PULSE_DURATION)
                flashingBackground.visibility = View.GONE
                // The last off-delay is skipped, so the sequence lasts 10×200 + 9×200 = 3800 ms.
                if (i < NUMBER_OF_PULSES - 1) {
                    delay(PULSE_DURATION)
                }
            }
        } finally {
            mediaPlayer.isLooping = false
            mediaPlayer.stop()
            mediaPlayer.release()

            // Remove the view
            parent.removeView(collisionAlertView)
        }
    }

    companion object {
        private const val NUMBER_OF_PULSES = 10
        private const val PULSE_DURATION = 200L
    }
}
