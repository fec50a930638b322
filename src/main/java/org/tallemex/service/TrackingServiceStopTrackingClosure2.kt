/*
 * Handles the ride id delivered when tracking stops, posting a track-ready notification for an
 * automatic stop with a known id and then stopping the service in every case.
 */
package org.tallemex.service

import org.tallemex.Notifications

internal class TrackingServiceStopTrackingClosure2(
    private val autoStopped: Boolean,
    private val service: TrackingService
) : (String?) -> Unit {
    override fun invoke(rideId: String?) {
        // A null id skips the notification even after an auto-stop.
        if (autoStopped && rideId != null) {
            // Only auto-stopped trackings get a notification that the track is ready.
            service.notificationComponent.postNotification(
                Notifications.OPEN_TRACK,
                service.notificationComponent.getTrackIsReadyNotification(rideId)
            )
        }
        service.stopSelf()
    }
}
