package org.tallemex.receiver

import android.Manifest
import android.app.Service
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.tallemex.components.tracking.TrackingComponent
import org.tallemex.model.StartMode
import org.tallemex.model.TrackingStatus
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.service.RideTestBase
import org.tallemex.service.TrackingService

/** B8: a ride cut off by switching the phone off goes on after the boot (BootCompleteReceiver, RestoreTrackingService). */
class BootCompleteReceiverTest : RideTestBase() {

    @Test
    fun aRideInterruptedByARebootGoesOn() {
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        grantLocation()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val tracking = get<TrackingComponent>()
        TrackingService.startTracking(app, StartMode.TRACKING)
        val beforeReboot = runStartedService()
        waitFor { trackingState() == TrackingStatus.TRACKING }
        ride(0 until 10)
        waitFor { (tracking.distance.value ?: 0) > 100 }
        val distanceBeforeReboot = tracking.distance.value!!
        beforeReboot.destroy()

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitFor { shadowOf(app).peekNextStartedService() != null }
        val restore = shadowOf(app).nextStartedService
        assertEquals("org.tallemex.service.RestoreTrackingService", restore.component!!.className)
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(restore.component!!.className) as Class<Service>, restore).create().startCommand(0, 1)
        waitFor { shadowOf(app).peekNextStartedService() != null }
        runStartedService()

        ride(10 until 20)
        waitFor { (tracking.distance.value ?: 0) > distanceBeforeReboot + 100 }
        assertEquals(TrackingStatus.TRACKING, runBlocking(Dispatchers.IO) { tracking.getCurrentState() })
    }
}
