package org.tallemex.service

import kotlinx.coroutines.CoroutineScope

// Stops the tracking and marks it as auto-stopped.
internal class TrackingServiceRunAutoStopCheckClosure2x1(
    private val service: TrackingService
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        service.stopTracking(true)
    }
}
