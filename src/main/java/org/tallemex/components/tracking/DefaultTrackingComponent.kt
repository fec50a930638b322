/*
 * Keeps one ongoing recording in memory and in the tracking repository, and feeds it from location
 * and GPS-provider LiveData. Every change to the in-memory session runs as a task on one
 * single-thread executor, so tasks run one at a time in the order they are submitted. The
 * `fullSession` getter loads the session from the repository on first use and then reuses the
 * cached copy. Start, pause, resume and stop each change the segment list, and each change is
 * written back through `updateSessionInDatabase`, `addSegment` or `persistAndWipe`. The inner
 * LiveData classes expose status and duration that are computed from repository LiveData.
 */
package org.tallemex.components.tracking

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.tallemex.api.FireAndForgetCallback
import org.tallemex.api.WebService
import org.tallemex.api.model.tracking.LiveLocation
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.location.LocationLiveData
import org.tallemex.components.location.LocationProviderLiveData
import org.tallemex.components.smarttracking.SmartTrackingComponent
import org.tallemex.components.smarttracking.SmartTrackingConnection
import org.tallemex.components.smarttracking.SmartTrackingLogger
import org.tallemex.components.smarttracking.SmartTrackingVibrator
import org.tallemex.gpsanalysis.GpsRecorder
import org.tallemex.model.FullOngoingTrackData
import org.tallemex.model.OngoingTrackingData
import org.tallemex.model.OngoingTrackingDuration
import org.tallemex.model.OngoingTrackingEvent
import org.tallemex.model.OngoingTrackingPoint
import org.tallemex.model.OngoingTrackingSegment
import org.tallemex.model.PingLayerData
import org.tallemex.model.PingPoint
import org.tallemex.model.StartMode
import org.tallemex.model.StopMode
import org.tallemex.model.TrackingStatus
import org.tallemex.model.getDistance
import org.tallemex.model.getDuration
import org.tallemex.model.isPaused
import org.tallemex.model.isRunning
import org.tallemex.repository.ping.PingRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.tracking.TrackingRepository
import org.tallemex.util.isMocked
import org.tallemex.worker.sync.track.TrackSyncWorker
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import java.util.ArrayList
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Observes location updates through `onChanged`, which passes each non-null fix on to
 * `addLocation`.
 */
class DefaultTrackingComponent(
    private val trackingRepository: TrackingRepository,
    private val context: Context,
    private val locationLiveData: LocationLiveData,
    private val providerStatus: LocationProviderLiveData,
    private val webService: WebService,
    private val gpsRecorder: GpsRecorder,
    private val settings: SettingsRepository,
    private val logger: SmartTrackingLogger,
    private val smartTrackingComponent: SmartTrackingComponent,
    private val analytics: AnalyticsComponent,
    private val pingRepository: PingRepository
) : TrackingComponent,
    Observer<Location> {

    /**
     * Resolved lazily from Koin on first use, so it is only looked up when a start, pause or
     * resume vibration actually fires.
     */
    private val vibrator: SmartTrackingVibrator by KoinJavaComponent.inject(
        SmartTrackingVibrator::class.java
    )

    /**
     * Serialises all reads and writes of `fullSessionInternal`; work that calls itself, such as
     * `resumeTrackingInternally`, is queued behind the current task rather than run inline.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Set only when the provider observer pauses because GPS turned off, so that a manual pause is
     * never resumed automatically when GPS comes back.
     */
    private var pauseForcedByGps = false
    private var fullSessionInternal: FullOngoingTrackData? = null
    /**
     * A null return means no ongoing session exists in the repository either, and null is not
     * cached, so every call then queries the repository again.
     */
    private val fullSession: FullOngoingTrackData?
        get() {
            if (fullSessionInternal != null) {
                return fullSessionInternal
            }

            fullSessionInternal = trackingRepository.getFullOngoingSessionSync()
            return fullSessionInternal
        }
    /**
     * The distance is recomputed over the whole point list each time the repository emits.
     */
    override val distance: LiveData<Int> = Transformations.map(trackingRepository.getPoints()) { points ->
        points.getDistance()
    }
    /**
     * Backs `duration`; it only observes repository segments while it has active observers.
     */
    private val trackingDurationLiveData = TrackingDurationLiveData()
    override val duration = TickingDurationLiveData()
    override val state = TrackingStatusLiveData()
    /**
     * Holds the raw speed of the latest fix, posted before any filtering, so it updates even when
     * the fix is rejected.
     */
    override val velocity = MutableLiveData(0f)

    override fun onChanged(t: Location?) {
        t?.let { addLocation(t) }
    }

    override fun removeObservers() {
        unsubscribeFromLocation()
        unsubscribeFromProviderStatus()
    }

    /**
     * Finds the segment with the latest start time and returns its `endedBySmartTracking` flag
     * only if that segment is no longer running; the result is null when there are no segments or
     * the latest one is still running.
     */
    override suspend fun isPausedBySmartTracking() = withContext(Dispatchers.IO) {
        trackingRepository.getCurrentSegments().maxByOrNull { it.startTime }
            ?.takeIf { !it.isRunning() }
            ?.endedBySmartTracking
    }

    /**
     * Reads the session and segments directly from the repository rather than from the cache, so
     * it reflects what has been persisted.
     */
    override suspend fun getCurrentState(): TrackingStatus = withContext(Dispatchers.IO) {
        getStateFromData(
            trackingRepository.getCurrentOngoingSession(),
            trackingRepository.getCurrentSegments()
        )
    }

    override suspend fun isCurrentlySmartTracking(): Boolean = withContext(Dispatchers.IO) {
        val track = fullSession
        track?.data?.isSmartTracking == true
    }

    /**
     * Averages the `velocity` of the points recorded within the last `seconds`, walking backwards
     * from the newest point; e.g. seconds=10 and trailing points at speeds 2, 4 and 6 inside the
     * window give 12/3 = 4. Returns null when there is no session or no point is that recent.
     */
    override suspend fun getAverageSpeedLastSeconds(seconds: Int) = withContext(Dispatchers.IO) {
        val points = fullSession?.points ?: return@withContext null
        val timeAgo = Date(System.currentTimeMillis() - seconds * 1000L)

        var count = 0
        var speed = 0f

        // Stops at the first point older than the cutoff, which assumes the points are stored in
        // recording order.
        for (i in points.indices.reversed()) {
            val point = points[i]
            if (point.recordedOn.before(timeAgo)) {
                break
            }

            speed += point.velocity
            count++
        }

        if (count == 0) {
            return@withContext null
        }

        speed / count
    }

    /**
     * Each read builds a new mapped LiveData. `groupBy` keeps the order in which segment ids first
     * appear, so each inner list is one segment's points in stored order.
     */
    override val locations: LiveData<List<List<OngoingTrackingPoint>>> get() =
        Transformations.map(trackingRepository.getPoints()) { points ->
            points.groupBy { it.trackSegmentId }
                .values
                .toList()
        }

    override val events: LiveData<List<PingLayerData>> get() = trackingRepository.getEvents()

    /**
     * The event takes the position of the last recorded point; with no points its coordinates stay
     * null, and `stopTrackingInternally` then drops it when building ping points.
     */
    override fun recordEvent() {
        analytics.trackEvent(AnalyticsEvents.Ping.buttonPressed())
        executor.execute {
            val track = fullSession ?: return@execute
            val location = track.points.lastOrNull()
            val event = OngoingTrackingEvent()
            event.latitude = location?.latitude
            event.longitude = location?.longitude
            event.bearing = location?.bearing
            track.events.add(event)

            trackingRepository.addEvent(event)
        }
    }

    /**
     * Reopens or restores a session, for example after a restart. With no cached or stored session
     * a new one begins; with a running session the age of its last point decides what happens; a
     * paused session is left as it is.
     */
    override fun startTracking(startMode: StartMode) {
        executor.execute {
            subscribeToLocation()
            subscribeToProviderStatus()
            var stoppedTrack = fullSession

            if (startMode == StartMode.SMART_TRACKING) {
                SmartTrackingConnection.startActivityUpdates(context)
            }

            if (stoppedTrack == null) {
                startTrackingInternally(startMode)
                return@execute
            } else if (!stoppedTrack.segments.isPaused()) {
                // A running session that has no points yet is left untouched.
                val lastPoint = stoppedTrack.points.lastOrNull() ?: return@execute
                val twoHoursAgo = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(120)
                val fourMinutesAgo = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(4)

                // Last point three hours old: older than 120 minutes, so the open segment is
                // closed at that point's time and the whole track is stopped in CLEANUP mode. Ten
                // minutes old: the next branch closes the segment and opens a new one. Two minutes
                // old: nothing changes.
                if (lastPoint.recordedOn.before(Date(twoHoursAgo))) {
                    // The last coordinate is more than two hours old: close the open segment and finish the track
                    val segment = stoppedTrack.segments.first {
                        it.endTime == null
                    }
                    segment.endTime = lastPoint.recordedOn
                    return@execute stopTrackingInternally(StopMode.CLEANUP, DefaultTrackingComponentStartTrackingClosure1x1)
                } else if (lastPoint.recordedOn.before(Date(fourMinutesAgo))) {
                    // If the last found coordinate is more than four minutes ago, recreate the segment
                    val segment = stoppedTrack.segments.first {
                        it.endTime == null
                    }
                    // The gap between the last point and now is left outside every segment, so it
                    // does not count toward the duration.
                    segment.endTime = lastPoint.recordedOn

                    trackingRepository.addSegment(segment)

                    // The new segment starts now and is persisted together with the rest of the
                    // session by `updateSessionInDatabase`.
                    val newSegment = OngoingTrackingSegment()
                    newSegment.startTime = Date()
                    newSegment.startedBySmartTracking = startMode == StartMode.SMART_TRACKING
                    stoppedTrack.segments.add(newSegment)
                    updateSessionInDatabase()
                }
            }
        }
    }

    /**
     * Location subscription and activity updates begin before the executor task, so fixes can
     * arrive while the session is still being created or resumed.
     */
    override fun startOrResumeTracking(startMode: StartMode) {
        subscribeToLocation()
        val isSmartTracking = startMode == StartMode.SMART_TRACKING
        Timber.d("Starting or resuming tracking (smart=$isSmartTracking, mode=$startMode)")

        if (isSmartTracking) {
            SmartTrackingConnection.startActivityUpdates(context)
        }

        // With no session a new one begins, a paused session is resumed, and a running one is left
        // as it is.
        executor.execute {
            val data = fullSession
            if (data == null) {
                startTrackingInternally(startMode)
            } else if (data.segments.isPaused()) {
                resumeTrackingInternally(startMode)
            }

            // A cached fix is reused only if its elapsed-realtime timestamp is within
            // `MAX_LOCATION_AGE_MILLIS` (15 s), which avoids waiting for the first new fix.
            // `resumeTrackingInternally` queues its segment creation before `addLocation` queues
            // its task, so the new running segment exists when this fix is processed.
            locationLiveData.value
                ?.takeIf { with(TrackingUtil) { !it.elapsedRealtimeNanos.realtimeOlderThan(MAX_LOCATION_AGE_MILLIS) } }
                ?.let {
                    Timber.d("Using cached location with time ${it.time}. Now: ${System.currentTimeMillis()}")
                    addLocation(it)
                }
        }
    }

    /**
     * Unsubscribing is posted to the main thread at once, so no new fixes are queued after the
     * stop task; fixes that were already queued still run before it.
     */
    override fun stopTracking(mode: StopMode, done: (String?) -> Unit) {
        unsubscribeFromLocation()
        unsubscribeFromProviderStatus()
        executor.execute { stopTrackingInternally(mode, DefaultTrackingComponentStopTrackingClosure1x1(done)) }
    }

    /**
     * Does nothing when there is no session or it is already paused.
     */
    override fun pauseTracking(isTriggeredBySmartTracking: Boolean) {
        executor.execute {
            val track = fullSession
            if (track != null && !track.segments.isPaused()) {
                if (isTriggeredBySmartTracking && smartTrackingComponent.shouldVibrateOnPause()) {
                    vibrator.vibratePause()
                }

                val lastSegment = track.segments.lastOrNull()
                if (lastSegment != null && lastSegment.startedBySmartTracking && !isTriggeredBySmartTracking) {
                    analytics.trackEvent(AnalyticsEvents.SmartTracking.manuallyPaused())
                }
                analytics.trackEvent(AnalyticsEvents.Tracking.trackingPaused())

                // A pause by smart tracking is dated 125 seconds back and the points recorded after that are removed.
                var pauseDateTime = Date(System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(125))
                // Points are trimmed only for a smart-tracking pause whose open segment started
                // before the 125-second cutoff. Example: a segment started 5 minutes ago ends at
                // now minus 125 s, and its later points are dropped; a segment started 1 minute
                // ago would become empty that way, so it simply ends now.
                val shouldRemovePoints = isTriggeredBySmartTracking && track.segments.find { it.endTime == null }?.let {
                    it.startTime?.before(pauseDateTime) ?: false
                } ?: false

                // Otherwise the segment ends now
                if (!shouldRemovePoints) {
                    pauseDateTime = Date()
                }

                // The segment is searched for again because the trim check above may find nothing
                // while a manual pause still has an open segment to close.
                val currentSegment = track.segments.find { it.endTime == null }
                if (currentSegment != null) {
                    currentSegment.endTime = pauseDateTime
                    currentSegment.endedBySmartTracking = isTriggeredBySmartTracking

                    // Only points of the current segment are removed; earlier segments are never
                    // trimmed.
                    if (shouldRemovePoints) {
                        val pointsToRemove = track.points.filter {
                            it.trackSegmentId == currentSegment.id && it.recordedOn.after(pauseDateTime)
                        }

                        track.points.removeAll(pointsToRemove)
                        logger.logMessage("Removed ${pointsToRemove.size} points when pausing.")
                    }

                    // When points were removed the stored points are replaced rather than appended
                    // to, so the trimmed points also leave the database.
                    updateSessionInDatabase(shouldRemovePoints)
                    unsubscribeFromLocation()
                    Timber.w("Session is paused: ${fullSession?.segments?.isPaused()}")
                }
            }
        }
    }

    /**
     * Runs on whatever thread delivers the fix; everything after the velocity update is queued on
     * the executor so it sees a consistent session.
     */
    private fun addLocation(location: Location) {
        Timber.d("Getting new location: $location")
        velocity.postValue(location.speed)
        executor.execute {
            val track = fullSession ?: return@execute
            val currentSegment = track.segments.find { it.isRunning() }

            Timber.d("Processing location with session: ${track.data}")
            // The filter runs even without a running segment, but a point is stored only when a
            // segment is running and the filter accepted the fix.
            val wasUsed = TrackingUtil.filterLocation(location, track, gpsRecorder)
            if (currentSegment != null && wasUsed) {
                val pendingId = track.data.pendingId
                gpsRecorder.recordPoint(GpsRecorder.GpsRecorderData(pendingId, location).also { data ->
                    data.wasUsed = wasUsed
                    data.segmentId = currentSegment.id
                })
                logger.logLocationUpdate(location)

                // Live tracking is sent without waiting for or handling the response; a failed
                // send does not affect the stored point.
                if (settings.isLiveTrackingEnabled) {
                    webService.sendLiveLocation(
                        settings.deviceId,
                        LiveLocation(
                            settings.deviceId,
                            location.latitude.toFloat(),
                            location.longitude.toFloat(),
                            Date(),
                            location.speed
                        )
                    ).enqueue(FireAndForgetCallback())
                }

                val point = OngoingTrackingPoint()
                point.trackSegmentId = currentSegment.id
                point.latitude = location.latitude
                point.longitude = location.longitude
                // The point is stamped with the time of processing, not with the fix's own time,
                // which keeps it comparable with the `Date()` values used for segment boundaries.
                point.recordedOn = Date()
                point.velocity = location.speed
                point.accuracy = location.accuracy
                point.elevation = location.altitude.toFloat()
                point.bearing = location.bearing
                // A fix counts as mocked if the platform flags it or its provider is named "sim".
                point.isMocked = location.isMocked() || location.provider == "sim"
                Timber.d("Persisting point $point")
                track.points.add(point)
                trackingRepository.addPoint(point)
            }
        }
    }

    /**
     * Builds a fresh session with a single open segment whose start equals the track start, then
     * caches it before persisting it, so tasks queued later see it at once.
     */
    private fun startTrackingInternally(startMode: StartMode = StartMode.TRACKING) {
        subscribeToLocation()
        val startDate = Date()

        if (startMode == StartMode.SMART_TRACKING && smartTrackingComponent.shouldVibrateOnStart()) {
            vibrator.vibrateStart()
        }

        analytics.trackEvent(AnalyticsEvents.Tracking.trackingStarted())
        if (startMode == StartMode.SMART_TRACKING) {
            analytics.trackEvent(AnalyticsEvents.SmartTracking.trackingStarted())
        }

        val track = OngoingTrackingData()
        track.startTime = startDate
        track.isSmartTracking = startMode == StartMode.SMART_TRACKING
        track.startMode = startMode.id
        val segment = OngoingTrackingSegment()
        segment.startTime = startDate
        segment.startedBySmartTracking = startMode == StartMode.SMART_TRACKING

        fullSessionInternal = FullOngoingTrackData(
            track,
            ArrayList(),
            mutableListOf(segment),
            ArrayList()
        )
        updateSessionInDatabase()
    }

    /**
     * Must run on the executor. It clears the cached session in every case, so a later
     * `fullSession` read reloads whatever the repository still holds.
     */
    private fun stopTrackingInternally(mode: StopMode, callback: ((String?) -> Unit)?) {
        val track = this.fullSession
        if (SmartTrackingConnection.isGooglePlayServicesAvailable(context)) {
            SmartTrackingConnection.stopActivityUpdates(context)
        }

        // With no session the repository is still wiped and the callback receives null, so a
        // caller waiting for completion is always answered; no broadcast is sent in this case.
        if (track == null) {
            trackingRepository.wipe()
            fullSessionInternal = null
            callback?.invoke(null)

            return
        }

        if (mode == StopMode.MANUAL && track.data.isSmartTracking) {
            analytics.trackEvent(AnalyticsEvents.SmartTracking.manuallyStopped())
        }

        if (track.data.isSmartTracking) {
            analytics.trackEvent(AnalyticsEvents.SmartTracking.trackingStopped(mode == StopMode.AUTO_STOP))
        }

        analytics.trackEvent(AnalyticsEvents.Tracking.trackingStopped(mode == StopMode.AUTO_STOP))

        // A paused track ends at its latest segment end; e.g. segments ending at 10:00 and 10:30
        // give 10:30. A running track uses the stored end time if it has one, and otherwise the
        // current time.
        val endDate = track
            .segments
            .mapNotNull { it.endTime }
            .maxOrNull()
            .takeIf { track.segments.isPaused() }
            ?: track.data.endTime
            ?: Date()
        track.data.endTime = endDate

        // Any segment still open is closed at the same end date, so the track's segments never
        // extend past the track.
        val segment = track.segments.find { it.endTime == null }
        segment?.endTime = endDate

        // The repository decides whether the track is kept; a rejected track is reported as too
        // short and gets no id, upload or valid broadcast.
        val isValidTrack = trackingRepository.persistAndWipe(track)
        if (!isValidTrack) {
            analytics.trackEvent(AnalyticsEvents.Tracking.trackTooShort(track.data.isSmartTracking))
        }

        fullSessionInternal = null
        // Each event with both coordinates becomes a ping point tied to the track's pending id,
        // whether or not the track was kept; events without a position are skipped.
        pingRepository.insertPingPointsNonSuspending(
            track.events.mapNotNull {
                val latitude = it.latitude ?: return@mapNotNull null
                val longitude = it.longitude ?: return@mapNotNull null

                return@mapNotNull PingPoint(
                    uuid = UUID.randomUUID().toString(),
                    lat = latitude.toFloat(),
                    lon = longitude.toFloat(),
                    trackUuid = track.data.pendingId,
                    pingTime = it.recordedOn,
                    bearing = it.bearing?.toInt(),
                    null,
                    null,
                    null
                )
            }
        )

        // The pending id is returned only for a kept track, and only that id is passed to the sync
        // worker.
        val id = if (isValidTrack) track.data.pendingId else null
        if (isValidTrack) {
            startTrackUpload(id!!)
        }

        callback?.invoke(id)

        // The broadcast is limited to this app's own package and carries the id (null when
        // discarded) and the discarded flag.
        val intent = Intent("org.tallemex.TRACKING_COMPLETED")
        intent.`package` = context.packageName
        intent.putExtra("id", id)
        intent.putExtra("track_discarded", !isValidTrack)
        context.sendBroadcast(intent)
    }

    /**
     * Called from inside an executor task, so its work is queued behind that task; it checks again
     * that the session is still paused before adding a segment.
     */
    private fun resumeTrackingInternally(startMode: StartMode) {
        subscribeToLocation()
        executor.execute {
            val track = fullSession
            if (track != null && track.segments.isPaused()) {
                if (startMode == StartMode.SMART_TRACKING && smartTrackingComponent.shouldVibrateOnResume()) {
                    vibrator.vibrateResume()
                }

                val lastSegment = track.segments.lastOrNull()
                if (lastSegment != null && lastSegment.endedBySmartTracking && startMode != StartMode.SMART_TRACKING) {
                    analytics.trackEvent(AnalyticsEvents.SmartTracking.manuallyResumed())
                }
                analytics.trackEvent(AnalyticsEvents.Tracking.trackingResumed())

                // Each resume adds a new segment instead of reopening the old one, so the paused
                // gap stays outside every segment.
                val new = OngoingTrackingSegment()
                new.startTime = Date()
                new.startedBySmartTracking = startMode == StartMode.SMART_TRACKING
                track.segments.add(new)
                trackingRepository.addSegment(new)
            }
        }
    }

    /**
     * Writes the cached session header, all of its segments and its points; it does nothing when
     * nothing is cached.
     */
    private fun updateSessionInDatabase(replacePoints: Boolean = false) {
        this.fullSessionInternal?.let {
            trackingRepository.setOngoingSession(it.data)
            trackingRepository.addSegments(it.segments)
            if (replacePoints) {
                trackingRepository.replacePoints(it.points)
            } else {
                trackingRepository.addPoints(it.points)
            }
        }
    }

    private fun startTrackUpload(id: String) {
        TrackSyncWorker.startWork(context, id)
    }

    /**
     * `observeForever` and `removeObserver` must be called on the main thread, so both are posted
     * to the main looper because callers may be on the executor.
     */
    private fun subscribeToLocation() {
        logger.logMessage("Subscribing to locations")
        Timber.d("subscribing to location")
        Handler(Looper.getMainLooper()).post {
            locationLiveData.observeForever(this)
        }
    }

    private fun unsubscribeFromLocation() {
        Timber.d("unsubscribing from location")
        logger.logMessage("Unsubscribing from locations")
        Handler(Looper.getMainLooper()).post {
            locationLiveData.removeObserver(this)
        }
    }

    private fun subscribeToProviderStatus() {
        Handler(Looper.getMainLooper()).post {
            providerStatus.observeForever(providerObserver)
        }
    }

    private fun unsubscribeFromProviderStatus() {
        Handler(Looper.getMainLooper()).post {
            providerStatus.removeObserver(providerObserver)
        }
    }

    /**
     * Null values are ignored. GPS turning off pauses a running session and sets
     * `pauseForcedByGps`. GPS turning on resumes the session only if it is paused and that pause
     * was forced by GPS.
     */
    private val providerObserver = Observer<Boolean?> { enabled ->
        if (enabled == null) {
            return@Observer
        }

        executor.execute {
            val trackData = fullSession
            if (trackData == null) {
                return@execute
            }

            gpsRecorder.recordNote(
                trackData.data.pendingId,
                "GPS availability changed to $enabled"
            )

            // The pause is marked as not triggered by smart tracking, so the current segment ends
            // now and no points are removed.
            if (!enabled && !trackData.segments.isPaused()) {
                Timber.d("Forcing pause because GPS is off.")
                pauseForcedByGps = true
                pauseTracking(false)
            } else if (enabled && trackData.segments.isPaused() && pauseForcedByGps) {
                // The flag is cleared before resuming, so a later manual pause is never treated as
                // forced by GPS.
                Timber.d("Resuming tracking because GPS is on.")
                pauseForcedByGps = false
                startOrResumeTracking(StartMode.TRACKING)
            }
        }
    }

    /**
     * No session gives STOPPED whatever the segments hold; with a session, null segments count as
     * not paused and give TRACKING.
     */
    private fun getStateFromData(track: OngoingTrackingData?, segments: List<OngoingTrackingSegment>?): TrackingStatus {
        val isPaused = segments?.isPaused() ?: false
        return when {
            track != null && isPaused -> {
                TrackingStatus.PAUSED
            }

            track != null -> {
                TrackingStatus.TRACKING
            }

            else -> {
                TrackingStatus.STOPPED
            }
        }
    }

    /**
     * Posts a new duration snapshot, with the time it was taken and a running flag, each time the
     * repository's segment list changes.
     */
    inner class TrackingDurationLiveData : LiveData<OngoingTrackingDuration>() {
        private var segments: LiveData<List<OngoingTrackingSegment>>? = null

        private val segmentObserver = Observer<List<OngoingTrackingSegment>> {
            this.postValue(
                OngoingTrackingDuration(
                    System.currentTimeMillis(),
                    it.getDuration(),
                    !it.isPaused()
                )
            )
        }

        /**
         * Drops the source so that the next activation asks the repository for a fresh segments
         * LiveData.
         */
        override fun onInactive() {
            segments?.removeObserver(segmentObserver)
            segments = null
            super.onInactive()
        }

        override fun onActive() {
            super.onActive()
            if (segments == null) {
                segments = trackingRepository.getSegments()
            }

            segments?.observeForever(segmentObserver)
        }
    }

    /**
     * Combines the stored session and segments into a single status; updates are suppressed while
     * `hasData` is false.
     */
    inner class TrackingStatusLiveData : MediatorLiveData<TrackingStatus>() {
        private val session = trackingRepository.getOngoingSession()
        private val segments = trackingRepository.getSegments()

        var hasData = false

        init {
            addSource(session, DefaultTrackingComponentTrackingStatusLiveDataClosure(this))
            addSource(segments, DefaultTrackingComponentTrackingStatusLiveDataClosure2(this))
        }

        /**
         * Reads the current values of both sources together, so the status is derived from both
         * even when only one of them changed.
         */
        fun updateData() {
            if (!hasData) {
                return
            }

            val status = getStateFromData(session.value, segments.value)
            Timber.d(
                "Updating current status to $status. track is null=${session.value == null}, " +
                        "isPaused=${segments.value?.isPaused()}"
            )

            postValue(status)
        }
    }

    /**
     * Re-posts the latest known duration as a plain number, or 0 when none is known yet, both when
     * the duration source changes and when the tick runnable fires.
     */
    inner class TickingDurationLiveData : LiveData<Long>(), Observer<OngoingTrackingDuration> {
        private val duration = trackingDurationLiveData

        /**
         * Ticks run on the main looper, so they share the thread on which LiveData delivers its
         * values.
         */
        internal val tickHandler = Handler(Looper.getMainLooper())
        private val tickRunnable = DefaultTrackingComponentTickingDurationLiveDataClosure(this)

        override fun onInactive() {
            stopTicking()
            duration.removeObserver(this)
        }

        override fun onActive() {
            startTicking()
            duration.observeForever(this)
        }

        /**
         * Schedules the tick runnable once, 1000 ms after the data becomes active.
         */
        private fun startTicking() {
            tickHandler.postDelayed(tickRunnable, 1000)
        }

        private fun stopTicking() {
            tickHandler.removeCallbacks(tickRunnable)
        }

        /**
         * Forwards each duration change through `handleTick`, the same path the tick runnable
         * uses.
         */
        override fun onChanged(value: OngoingTrackingDuration?) {
            handleTick()
        }

        internal fun handleTick() {
            postValue(duration.value?.duration ?: 0)
        }
    }

    companion object {

        const val MINIMUM_ACCURACY_METERS = 35
        /**
         * 15 s, measured with elapsed realtime, is the oldest a cached fix may be to be reused
         * when tracking starts or resumes.
         */
        const val MAX_LOCATION_AGE_MILLIS = 15000L
        const val MAX_LOCATION_AHEAD_OF_TIME_MILLIS = 60000L
    }
}
