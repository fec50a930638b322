package org.tallemex.components.smarttracking

import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.tallemex.components.routing.RoutingComponent
import org.tallemex.components.tracking.TrackingComponent
import org.tallemex.model.OngoingTrackingSegment
import org.tallemex.model.TrackingStatus
import org.tallemex.model.distanceTo
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.tracking.TrackingRepository

class DefaultAutoStopComponent(
    private val settings: SettingsRepository,
    private val trackingComponent: TrackingComponent,
    private val trackingRepository: TrackingRepository,
    private val routingComponent: RoutingComponent,
    private val logger: SmartTrackingLogger,
) : AutoStopComponent {
    // Pause length after which a smart pause leads to an auto-stop; also the time window for the resting check.
    private val smartTrackingTimeoutMillis = TimeUnit.MINUTES.toMillis(10L)
    // Minimum length of the current segment before the resting check runs.
    private val autoStopTimeoutMillis = TimeUnit.MINUTES.toMillis(15L)
    // Maximum distance from the last point within which the user counts as resting.
    private val maxAutoStopDistance = 100

    override suspend fun shouldStop(lastPauseWasSmartPause: Boolean): Boolean = withContext(Dispatchers.IO) {
        val status = trackingComponent.getCurrentState()

        // Test certain exclusion conditions.
        if (status == TrackingStatus.STOPPED || routingComponent.isCurrentlyNavigation())
            return@withContext false
        if (status == TrackingStatus.PAUSED && !lastPauseWasSmartPause) {
            logger.logMessage("Skipping auto-stop check, because the track is paused.")
            return@withContext false
        }

        // During smart pauses we only check for the pause duration and not for resting.
        if (status == TrackingStatus.PAUSED) {
            logger.logMessage("Running auto-stop check during smart pause.")
            val segments = trackingRepository.getCurrentSegments()
            return@withContext getPauseDuration(segments) > smartTrackingTimeoutMillis
        }

        // If the feature is disabled, we don't prompt for a stop.
        if (!settings.isAutoStopEnabled) {
            logger.logMessage("Skipping auto-stop during tracking (disabled).")
            return@withContext false
        }

        // Check if the segment is long enough to even run the resting check.
        // If it's too short, just return false immediately.
        val segments = trackingRepository.getCurrentSegments()
        if (getSegmentDuration(segments) < autoStopTimeoutMillis) {
            logger.logMessage("Not auto-stopping because the segment duration is too short.")
            return@withContext false
        }

        // In the tracking state, stop if the user is resting.
        val isResting = isResting()
        logger.logMessage("isResting: $isResting")
        isResting
    }

    private fun getPauseDuration(segments: List<OngoingTrackingSegment>): Long {
        val endTimes = segments.mapNotNull { it.endTime }
        val lastEndTime = endTimes.maxOrNull()?.time ?: return 0

        return max(0, System.currentTimeMillis() - lastEndTime)
    }

    private fun getSegmentDuration(segments: List<OngoingTrackingSegment>): Long {
        val newestSegment = segments.filter { it.endTime == null }.maxByOrNull { it.startTime }
            ?: return 0

        return max(0, System.currentTimeMillis() - newestSegment.startTime.time)
    }

    private suspend fun isResting(): Boolean {
        val segments = trackingRepository.getCurrentSegments()
        val newestSegment = segments.filter { it.endTime == null }.maxByOrNull { it.startTime } ?: return false
        val points = trackingRepository.getPointsBySegment(newestSegment.id)
        val compareTime = System.currentTimeMillis() - smartTrackingTimeoutMillis
        val pointsInTimeout = points.filter { it.recordedOn.time >= compareTime }

        if (points.isEmpty()) return true
        val compareLocation = points.last()
        val pointDistances = pointsInTimeout.map { it.distanceTo(compareLocation) }
        return pointDistances.maxOrNull()
            ?.let { it < maxAutoStopDistance }
            ?: true // Auto-stop if there are no points
    }
}
