package org.tallemex.service

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.tallemex.AppTest
import org.tallemex.components.tracking.TrackingComponent
import org.tallemex.model.StartMode
import org.tallemex.model.TrackingStatus
import org.tallemex.repository.settings.SettingsRepository

/** Rides as a phone records them: TrackingService started and stopped by its companion calls, GPS fixes meanwhile. */
abstract class RideTestBase : AppTest() {

    protected fun grantLocation() = shadowOf(app).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /** The state as the database holds it (the state LiveData is current only while someone observes it). */
    protected fun trackingState() = runBlocking(Dispatchers.IO) { get<TrackingComponent>().getCurrentState() }

    /** Runs the service that the last startForegroundService call named, as the system would. */
    protected fun runStartedService(controller: ServiceController<TrackingService>? = null): ServiceController<TrackingService> {
        val intent = shadowOf(app).nextStartedService
        val service = controller?.withIntent(intent) ?: Robolectric.buildService(TrackingService::class.java, intent).create()
        return service.startCommand(0, 1)
    }

    /** Rides about 450 m north with one fix a second, then stops; the ride is saved and its upload starts. */
    protected fun recordAndStopRide() {
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        get<SettingsRepository>().setAgreedToTrackUpload(true)
        grantLocation()
        val tracking = get<TrackingComponent>()

        TrackingService.startTracking(app, StartMode.TRACKING)
        val service = runStartedService()
        waitFor { trackingState() == TrackingStatus.TRACKING }

        ride(0 until 30)
        waitFor { (tracking.distance.value ?: 0) >= 400 }

        TrackingService.stopTracking(app)
        runStartedService(service)
        waitFor { trackingState() == TrackingStatus.STOPPED }
    }

    /** GPS fixes one a second, about 17 m apart northwards: fix i is 47.07 + i * 0.00015 N, 15.44 E. */
    protected fun ride(fixes: IntRange) {
        val gps = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        for (i in fixes) {
            gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 47.0700 + i * 0.00015
                longitude = 15.4400
                accuracy = 5f
                speed = 6f
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    /** Like [waitFor], advancing the clock so that delayed work (the track upload waits 1.5 s) comes due. */
    protected fun waitAdvancing(done: () -> Boolean) = waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        done()
    }
}
