package org.tallemex.service.smarttracking

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.tallemex.components.tracking.TrackingComponent
import org.tallemex.model.TrackingStatus
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.service.RideTestBase

/** B10: with smart tracking on, the phone's activity transitions start, pause and resume rides by themselves. */
class SmartTrackingTest : RideTestBase() {

    /** Play services delivers a transition to the PendingIntent that SmartTrackingConnection registered. */
    private fun transition(activity: Int): TransitionReceiverService {
        val intent = Intent(app, TransitionReceiverService::class.java)
        val event = ActivityTransitionEvent(activity, ActivityTransition.ACTIVITY_TRANSITION_ENTER, SystemClock.elapsedRealtimeNanos())
        SafeParcelableSerializer.serializeToIntentExtra(
            ActivityTransitionResult(listOf(event)), intent, "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT"
        )
        return Robolectric.buildService(TransitionReceiverService::class.java, intent).create().startCommand(0, 1).get()
    }

    /** The transition has been handled once the receiver started TrackingService with its command. */
    private fun transitionReachesTrackingService(activity: Int) {
        transition(activity)
        waitFor { shadowOf(app).peekNextStartedService() != null }
    }

    @Test
    fun cyclingStartsARideWalkingPausesItAndCyclingResumesIt() {
        val settings = get<SettingsRepository>()
        settings.setAgreedToTermsOfService(true)
        settings.isSmartTrackingEnabled = true
        grantLocation()

        transitionReachesTrackingService(DetectedActivity.ON_BICYCLE)
        val service = runStartedService()
        val tracking = get<TrackingComponent>()
        waitFor { trackingState() == TrackingStatus.TRACKING }
        assertTrue(runBlocking(Dispatchers.IO) { tracking.isCurrentlySmartTracking() })

        transitionReachesTrackingService(DetectedActivity.WALKING)
        runStartedService(service)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals(TrackingStatus.TRACKING, trackingState())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70))
        waitFor { trackingState() == TrackingStatus.PAUSED }
        assertEquals(true, runBlocking(Dispatchers.IO) { tracking.isPausedBySmartTracking() })

        transitionReachesTrackingService(DetectedActivity.ON_BICYCLE)
        runStartedService(service)
        waitFor { trackingState() == TrackingStatus.TRACKING }
    }

    @Test
    fun transitionsAreIgnoredWhileSmartTrackingIsOff() {
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        grantLocation()
        val receiver = transition(DetectedActivity.ON_BICYCLE)
        waitFor { shadowOf(receiver).isStoppedBySelf }
        assertNull(shadowOf(app).peekNextStartedService())
    }
}
