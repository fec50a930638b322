/*
 * Runs a foreground location service that takes tracking, pausing, navigation and activity-update
 * commands as intent actions, which onStartCommand maps to calls on the tracking and routing
 * components. While tracking, LiveData observers on distance, state and duration rebuild the
 * notification and push formatted data to the widget cache. A coroutine loop started in onCreate
 * checks auto-stop rules once per minute. Smart-tracking pauses are delayed through a main-thread
 * Handler timer that activity updates can cancel or restart. Callers use the companion helpers,
 * which check location permission before start actions and send the intent through
 * startForegroundService; the service stops itself on the tracking-completed broadcast.
 */
package org.tallemex.service

import android.app.Notification
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic
import org.tallemex.Notifications
import org.tallemex.R
import org.tallemex.hasLocationPermission
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.analytics.track
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.components.format.FormattingComponent
import org.tallemex.components.notifications.NotificationComponent
import org.tallemex.components.ping.PingDisplayState
import org.tallemex.components.ping.PingWrapper
import org.tallemex.components.routing.RoutingComponent
import org.tallemex.components.smarttracking.AutoStopComponent
import org.tallemex.components.smarttracking.SmartTrackingComponent
import org.tallemex.components.smarttracking.SmartTrackingLogger
import org.tallemex.components.tracking.TrackingComponent
import org.tallemex.gui.WidgetIntentProvider
import org.tallemex.model.RoutingDisplayState
import org.tallemex.model.StartMode
import org.tallemex.model.StopMode
import org.tallemex.model.TrackingStatus
import org.tallemex.model.WidgetTrackData
import org.tallemex.model.getStartModeById
import org.tallemex.ping.DefaultPingClickListener
import org.tallemex.ping.PingClickListener
import org.tallemex.repository.widget.WidgetCache
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * A foreground [Service] that shows a notification and keeps the app tracking/navigating while in the background.
 * Navigation and tracking start/stop calls are funneled through the service.
 *
 * The service stops itself when it receives the tracking completed broadcast.
 */
class TrackingService : Service() {

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the others; cancelling it
     * in onDestroy ends every coroutine launched from scope, including the auto-stop loop.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    private val routingComponent: RoutingComponent by inject()
    private val trackingComponent: TrackingComponent by inject()
    internal val notificationComponent: NotificationComponent by inject()
    private val formattingComponent: FormattingComponent by inject()
    private val smartTrackingComponent: SmartTrackingComponent by inject()
    private val autoStopComponent: AutoStopComponent by inject()

    /**
     * Holds the auto-stop loop launched in onCreate, which onDestroy cancels.
     */
    private lateinit var autoStopCheckJob: Job

    private val routingObserver = RoutingObserver()
    private val trackingStoppedReceiver = TrackingStoppedReceiver()
    private val notificationObserver = NotificationObserver()
    private val stateObserver = TrackingStateObserver()
    private val durationObserver = DurationObserver()
    /**
     * Delay between auto-stop checks, 60 000 ms; it also sets the spacing of the still-active
     * notifications, since those are only considered once per loop pass.
     */
    private val autoStopFrequency = TimeUnit.MINUTES.toMillis(1)
    private val widgetCache: WidgetCache by inject()
    private val smartTrackingLogger: SmartTrackingLogger by inject()
    private val pingWrapper: PingWrapper by inject()
    /**
     * Lazy, so the ping LiveData is only fetched on first use; distinctUntilChanged keeps the
     * analytics observer from seeing the same state twice in a row.
     */
    private val pingDisplayState by lazy { pingWrapper.getDisplayState().distinctUntilChanged() }
    private val features: FeatureFlagComponent by inject()
    private val analytics: AnalyticsComponent by inject()

    /**
     * True between startTracking and the next pause or stop; startTracking reads it before adding
     * the distance, state and duration observers.
     */
    private var isTrackingLocation = false
    /**
     * Mirrors whether pauseRunnable is posted on pauseHandler: schedulePause sets it,
     * unschedulePause clears it, and the runnable clears it before pausing so a later activity
     * update can schedule again.
     */
    private var pauseScheduled = false
    private val pauseHandler = Handler(Looper.getMainLooper())
    private val pauseRunnable = object : Runnable {
        // Runs on the main thread 125 seconds after schedulePause, unless it is removed before
        // then.
        override fun run() {
            pauseScheduled = false
            smartTrackingLogger.logMessage("Pausing smart tracking by timer")
            pauseTracking(isSmartPaused = true)
        }
    }
    private var currentIntent: Intent? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Each known action returns START_REDELIVER_INTENT, so if the process is killed the system
     * restarts the service and hands the same intent back; any other action falls through to the
     * default return value.
     */
    override fun onStartCommand(givenIntent: Intent?, flags: Int, startId: Int): Int {

        currentIntent = givenIntent;

        // startForeground comes first because a service started with startForegroundService must
        // enter the foreground promptly or the system raises an error; on Q and later the location
        // service type is declared explicitly.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.startForeground(
                    NOTIFICATION_ID,
                    getNotification(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                )
            } else {
                this.startForeground(NOTIFICATION_ID, getNotification())
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to start foreground service, stopping")
            // A SecurityException gets a Toast with the GPS permission message, posted through a
            // main-looper Handler.
            if (e is SecurityException) {
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(
                        applicationContext,
                        R.string.gps_permission_dialog_message,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            // The fallback call without a service type still tries to meet the foreground
            // requirement of startForegroundService before the service stops itself.
            try {
                this.startForeground(NOTIFICATION_ID, getNotification())
            } catch (e2: Exception) {
                Timber.e(e2, "Failed fallback startForeground")
            }
            stopSelf()
            // START_NOT_STICKY keeps the system from recreating the service after this failed
            // start.
            return START_NOT_STICKY
        }

        val startModeStr = givenIntent?.getStringExtra(EXTRA_START_MODE)
        // A missing extra leaves startMode null; each start action then supplies its own default,
        // e.g. NAVIGATION without an extra starts in StartMode.NAVIGATION.
        val startMode = startModeStr?.let { getStartModeById(it) }
        val action = givenIntent?.action
        val mode = givenIntent?.getStringExtra(EXTRA_START_MODE)
        Timber.d("Action / Mode: $action / $startMode / $mode")
        // Only an explicit SMART_TRACKING extra marks a pause as a smart pause; the companion's
        // pauseTracking sends that extra only when fromSmartTracking is true.
        val isSmartTracking = startMode == StartMode.SMART_TRACKING
        when (givenIntent?.action) {
            START_TRACKING -> {
                startTracking(startMode = startMode ?: StartMode.TRACKING)
                return START_REDELIVER_INTENT
            }

            PAUSE_TRACKING -> {
                pauseTracking(isSmartPaused = isSmartTracking)
                return START_REDELIVER_INTENT
            }

            START_OR_RESUME_TRACKING -> {
                startTracking(resumeIfPaused = true, startMode = startMode ?: StartMode.TRACKING)
                return START_REDELIVER_INTENT
            }

            STOP_TRACKING -> {
                stopTracking()
                return START_REDELIVER_INTENT
            }

            STOP_NAVIGATION -> {
                routingComponent.endNavigation()
                return START_REDELIVER_INTENT
            }

            NAVIGATION -> {
                startTracking(startMode = startMode ?: StartMode.NAVIGATION)
                return START_REDELIVER_INTENT
            }

            "org.tallemex.ACTIVITY_UPDATE" -> {
                // Activity updates arrive under this raw action string rather than a companion
                // constant; handling runs in a coroutine, so this returns before the intent is
                // evaluated.
                handleSmartTrackingIntent(givenIntent)
                return START_REDELIVER_INTENT
            }

            PAUSE_TRACKING_DELAYED -> {
                // Starts the 125-second pause timer; a second request while one is pending is
                // ignored rather than restarting it.
                schedulePause()
                return START_REDELIVER_INTENT
            }
        }
        return super.onStartCommand(givenIntent, flags, startId)

    }

    private fun handleSmartTrackingIntent(intent: Intent?) {
        // Runs on Main because the pause flag and timer are shared with the main-looper Handler; a
        // null intent or a null cycling result ends the coroutine without changes.
        scope.launch(context = Dispatchers.Main) {
            val isCurrentlyCycling = smartTrackingComponent.isCurrentlyCycling(intent ?: return@launch) ?: return@launch
            Timber.d("User is cycling: $isCurrentlyCycling")
            if (isCurrentlyCycling) {
                unschedulePause()
            }

            // Check last 10 seconds of tracking data to see if speed is above pedestrian speed (7 km/h, 1.9 m/s)
            val lastAverage = trackingComponent.getAverageSpeedLastSeconds(10)
            // This runs whether or not the user is cycling. When not cycling it still matters: a
            // pending pause is removed here and then scheduled afresh below, so fast movement,
            // e.g. an average of 2.5 m/s against the 1.94 m/s threshold, pushes the pause back a
            // full 125 seconds.
            if (lastAverage != null && lastAverage > 7 * 1 / 3.6f) {
                unschedulePause()
            }

            if (isCurrentlyCycling) {
                // Resume if paused by smart tracking
                if (trackingComponent.isPausedBySmartTracking() == true) {
                    // Only a smart pause is resumed here; a manual pause stays paused even when
                    // cycling is detected.
                    startTracking(resumeIfPaused = true, startMode = StartMode.SMART_TRACKING)
                }
            } else {
                // Schedule pause (unless it is already scheduled)
                if (pauseScheduled) {
                    return@launch
                }

                // .. if app is currently tracking
                if (trackingComponent.getCurrentState() != TrackingStatus.TRACKING) {
                    return@launch
                }

                // .. and only if the current track is a smart tracking one
                if (trackingComponent.isCurrentlySmartTracking() == true) {
                    schedulePause()
                }

            }
        }
    }

    /**
     * With reschedule false a pending timer is kept as it is; with reschedule true it is removed
     * and a fresh 125-second delay starts.
     */
    private fun schedulePause(reschedule: Boolean = false) {
        smartTrackingLogger.logMessage("Scheduling pause (reschedule=$reschedule)")
        if (pauseScheduled && reschedule) {
            unschedulePause()
        } else if (pauseScheduled) {
            return
        }
        pauseScheduled = true
        pauseHandler.postDelayed(
            pauseRunnable,
            TimeUnit.SECONDS.toMillis(125)
        )
    }

    /**
     * Removing a runnable that is not posted does nothing, so this is called unconditionally on
     * start, on detected cycling or speed, and in onDestroy.
     */
    private fun unschedulePause() {
        smartTrackingLogger.logMessage("Unscheduling pause")
        pauseHandler.removeCallbacks(pauseRunnable)
        pauseScheduled = false
    }

    /**
     * Cancels any pending smart pause first, so a scheduled timer cannot pause the track that is
     * being started or resumed. With the ping feature enabled it also attaches the analytics
     * observer and connects the ping client with the click listener.
     */
    private fun startTracking(resumeIfPaused: Boolean = false, startMode: StartMode) {
        Timber.i("Starting tracking. resume = $resumeIfPaused, mode: $startMode")
        unschedulePause()

        if (features.isPingIntegrationEnabled()) {
            pingDisplayState
                .observeForever(pingStateObserver)
            pingWrapper.connect(pingClickListener)
        }

        if (resumeIfPaused) {
            trackingComponent.startOrResumeTracking(startMode = startMode)
        } else {
            trackingComponent.startTracking(startMode = startMode)
        }

        // Only register the observers if location tracking is not already active
        if (!isTrackingLocation) {
            // After a pause these observers are still attached; LiveData ignores a repeated
            // observeForever of the same observer, and stopTracking removes them.
            trackingComponent.distance.observeForever(notificationObserver)
            trackingComponent.state.observeForever(stateObserver)
            trackingComponent.duration.observeForever(durationObserver)
        }
        isTrackingLocation = true
    }

    private fun pauseTracking(isSmartPaused: Boolean = false) {
        Timber.i("Pausing tracking.")
        // isSmartPaused decides whether the component records this as a smart pause, which
        // handleSmartTrackingIntent and the auto-stop loop later read through
        // isPausedBySmartTracking.
        trackingComponent.pauseTracking(isSmartPaused)
        isTrackingLocation = false
    }

    /**
     * Widgets show STOPPED at once, before the component finishes stopping; the done callback
     * receives autoStopped and this service. The observers are removed afterward, so later
     * distance, state or duration changes no longer rebuild the notification or widgets.
     */
    internal fun stopTracking(autoStopped: Boolean = false) {
        Timber.i("Stopping tracking.")
        isTrackingLocation = false
        notificationComponent.dismissNotification(Notifications.TRACKING_STILL_ACTIVE)
        updateWidgets(TrackingStatus.STOPPED)
        trackingComponent.stopTracking(
            mode = if (autoStopped) {
                StopMode.AUTO_STOP
            } else {
                StopMode.MANUAL
            }, done = TrackingServiceStopTrackingClosure2(autoStopped, this)
        )
        trackingComponent.state.removeObserver(stateObserver)
        trackingComponent.distance.removeObserver(notificationObserver)
        trackingComponent.duration.removeObserver(durationObserver)
    }

    private fun getNotification(): Notification {
        // While navigating, the notification shows remaining distance and time from the latest
        // routing state, using 0 for both before any state exists; otherwise it shows distance and
        // whether tracking is paused.
        return if (routingComponent.isCurrentlyNavigation()) {
            Timber.d("Routing notification.")
            val displayState = routingComponent.displayState.value
            notificationComponent.getRoutingNotification(
                remainingDistance = displayState?.distanceToDestination ?: 0,
                remainingTime = displayState?.timeToDestination ?: 0
            )
        } else {
            Timber.d("Tracking notification. State: ${trackingComponent.state.value}")
            notificationComponent.getTrackingNotification(
                trackingComponent.distance.value ?: 0,
                trackingComponent.state.value == TrackingStatus.PAUSED,
            )
        }
    }

    private fun updateNotification() {
        // Uses NOTIFICATION_ID, the id passed to startForeground, so the update targets the
        // foreground notification.
        notificationComponent.postNotification(NOTIFICATION_ID, getNotification())
    }

    override fun onCreate() {
        super.onCreate()
        // Set before the loop starts, because runAutoStopCheck exits as soon as this is false.
        serviceIsActive = true
        // Not exported, so other apps cannot send the broadcast that ends the service.
        ContextCompat.registerReceiver(
            this,
            this.trackingStoppedReceiver,
            IntentFilter("org.tallemex.TRACKING_COMPLETED"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Observed for the whole service lifetime, not only while tracking, so navigation progress
        // keeps updating the notification.
        routingComponent.displayState.observeForever(routingObserver)
        autoStopCheckJob = scope.launch(Dispatchers.Default) {
            runAutoStopCheck()
        }

    }

    /**
     * Cancels the scope and the pause timer, dismisses the notification, and detaches the
     * observers and the ping client; unregisterReceiver throws IllegalArgumentException when the
     * receiver is not registered, which the empty catch absorbs.
     */
    override fun onDestroy() {
        Timber.d("Destroying service")
        smartTrackingLogger.logMessage("Destroying TrackingService")
        super.onDestroy()
        this.serviceIsActive = false
        job.cancel()
        autoStopCheckJob.cancel()
        unschedulePause()
        notificationComponent.dismissNotification(NOTIFICATION_ID)
        pingDisplayState.removeObserver(pingStateObserver)
        pingWrapper.disconnect(pingClickListener)
        trackingComponent.removeObservers()
        trackingComponent.state.removeObserver(stateObserver)
        trackingComponent.distance.removeObserver(notificationObserver)
        trackingComponent.duration.removeObserver(durationObserver)
        routingComponent.displayState.removeObserver(routingObserver)
        pingWrapper.getDisplayState().removeObserver(pingStateObserver)
        try {
            unregisterReceiver(trackingStoppedReceiver)
        } catch (ignored: Exception) {
        }
    }

    /**
     * The cache is written on every call, but a widget update is only requested when data or
     * status differ from the last request; two calls whose formatted strings and status compare
     * equal cause a single request. A passed status overrides the component state, and UNCLEAR is
     * used when both are null.
     */
    private fun updateWidgets(status: TrackingStatus? = null) {
        val track = WidgetTrackData(
            distance = formattingComponent.formatAsDistanceString(trackingComponent.distance.value ?: 0),
            duration = formattingComponent.formatAsDurationString(trackingComponent.duration.value ?: 0),
            velocity = formattingComponent.formatAsVelocityString(trackingComponent.velocity.value ?: 0f)
        )

        val trackingStatus = status ?: trackingComponent.state.value ?: TrackingStatus.UNCLEAR
        widgetCache.setActiveTrackData(track)
        widgetCache.setTrackingStatus(trackingStatus)
        if (track == lastWidgetTrack && trackingStatus == lastWidgetStatus) {
            Timber.d("Skipping widget update: no changes")
            return
        }
        lastWidgetTrack = track
        lastWidgetStatus = trackingStatus
        WidgetIntentProvider.requestWidgetUpdate(this.applicationContext)
        Timber.d("Notifying widget with data: $track")
    }

    /**
     * Written in onCreate and onDestroy and read by the auto-stop loop on a background dispatcher.
     */
    private var serviceIsActive = false

    /**
     * Repeats once per autoStopFrequency until cancelled or the service is marked inactive. When
     * the rule matches a smart-paused track, the closure runs on the main thread. For any other
     * matching track the user gets at most three still-active notifications: at the first matching
     * pass, at least 1 minute later, and at least 6 minutes after the first; e.g. at 0, 1 and 6
     * minutes, then none. A non-matching pass resets the count so the sequence can start again.
     */
    private suspend fun runAutoStopCheck() {
        withContext(Dispatchers.Default) {
            while (isActive && serviceIsActive) {

                // A null result counts as not paused by smart tracking.
                val pausedBySmartTracking: Boolean = trackingComponent.isPausedBySmartTracking() == true
                var ruleMatches = autoStopComponent.shouldStop(pausedBySmartTracking)
                if (ruleMatches) {
                    if (pausedBySmartTracking) {
                        smartTrackingLogger.logMessage("Auto-stop was ordered (smart pause timeout)")
                        withContext(Dispatchers.Main, TrackingServiceRunAutoStopCheckClosure2x1(this@TrackingService))
                    } else {
                        val now = System.currentTimeMillis()
                        // autoStopNotificationFirstFiredAt is only set when the count is 0, so
                        // both later thresholds are measured from the first notification, not the
                        // previous one.
                        val shouldNotify = when (autoStopNotificationCount) {
                            0 -> true
                            1 -> now >= autoStopNotificationFirstFiredAt + TimeUnit.MINUTES.toMillis(1)
                            2 -> now >= autoStopNotificationFirstFiredAt + TimeUnit.MINUTES.toMillis(6)
                            else -> false
                        }
                        if (shouldNotify) {
                            smartTrackingLogger.logMessage(
                                "Auto-stop: notifying user that tracking is still active (notification ${autoStopNotificationCount + 1})"
                            )
                            notificationComponent.postNotification(
                                Notifications.TRACKING_STILL_ACTIVE,
                                notificationComponent.getTrackingStillActiveNotification()
                            )
                            if (autoStopNotificationCount == 0) {
                                autoStopNotificationFirstFiredAt = now
                            }
                            autoStopNotificationCount++
                        }
                    }
                } else {
                    smartTrackingLogger.logMessage("Auto-stop preconditions are not met")
                    // Only the count is reset; the stored first-fired time is overwritten when the
                    // next sequence starts.
                    autoStopNotificationCount = 0
                }
                delay(autoStopFrequency)
            }
        }
    }

    /**
     * Last values that triggered a widget update; null until the first update, so the first call
     * always requests one.
     */
    private var lastWidgetTrack: WidgetTrackData? = null
    private var lastWidgetStatus: TrackingStatus? = null
    /**
     * Read and written only by runAutoStopCheck.
     */
    private var autoStopNotificationCount = 0
    private var autoStopNotificationFirstFiredAt = 0L

    /**
     * Each routing state change only rebuilds the notification; widgets are not touched.
     */
    inner class RoutingObserver : Observer<RoutingDisplayState?> {
        override fun onChanged(routingState: RoutingDisplayState?) {
            Timber.d("Change from service: ${routingState?.distanceToDestination}m until end")
            updateNotification()
        }
    }

    /**
     * Attached to distance; typed Any? because the value itself is ignored and the notification
     * and widgets are rebuilt from the component's current values.
     */
    inner class NotificationObserver : Observer<Any?> {
        override fun onChanged(o: Any?) {
            updateNotification()
            updateWidgets()
        }
    }

    /**
     * Logs each non-null state through the smart-tracking logger, then refreshes the notification,
     * whose paused flag depends on state, and the widgets.
     */
    inner class TrackingStateObserver : Observer<TrackingStatus?> {
        override fun onChanged(trackingStatus: TrackingStatus?) {
            trackingStatus?.let { smartTrackingLogger.logTrackingState(it) }
            updateNotification()
            updateWidgets()
        }
    }

    /**
     * Duration is not shown in the notification, so only widgets are refreshed.
     */
    inner class DurationObserver : Observer<Any?> {
        override fun onChanged(o: Any?) {
            updateWidgets()
        }
    }

    /**
     * Turns ping connection states into analytics events. Duration is measured from the last
     * Connecting state and computed before that state is stored: Connecting at 1 000 ms and
     * Connected at 4 000 ms give connectionSucceeded(3000). Error carries no duration, and with no
     * earlier Connecting the duration is 0. The start time is never cleared, so a later
     * Disconnected is measured from the same Connecting.
     */
    private val pingStateObserver: Observer<PingDisplayState> = object : Observer<PingDisplayState> {
        private var lastConnectionStart: Long? = null
        override fun onChanged(state: PingDisplayState?) {
            if (state == null) {
                return
            }

            val duration = if (lastConnectionStart != null) System.currentTimeMillis() - lastConnectionStart!! else null
            if (state == PingDisplayState.Connecting) {
                lastConnectionStart = System.currentTimeMillis()
            }

            val event: AnalyticsEvent? = if (state == PingDisplayState.Connected) {
                AnalyticsEvents.Ping.connectionSucceeded(duration ?: 0)
            } else if (state == PingDisplayState.Error) {
                AnalyticsEvents.Ping.connectionNotPossible()
            } else if (state == PingDisplayState.Disconnected) {
                AnalyticsEvents.Ping.connectionFailed(duration ?: 0)
            } else {
                null
            }
            event?.track(analytics)
        }
    }

    /**
     * Keeps the default click handling and also records an event on the current track for each
     * click.
     */
    private val pingClickListener: PingClickListener = object : DefaultPingClickListener() {
        override fun onClick(hardwareAddress: String) {
            super.onClick(hardwareAddress)
            trackingComponent.recordEvent()
        }
    }

    /**
     * Updates widgets to STOPPED before stopSelf, so the widget does not keep showing the last
     * tracking state.
     */
    inner class TrackingStoppedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateWidgets(TrackingStatus.STOPPED)
            stopSelf()
        }
    }

    companion object {
        const val START_TRACKING = "org.tallemex.START_TRACKING"
        const val START_OR_RESUME_TRACKING =
            "org.tallemex.START_OR_RESUME_TRACKING"
        const val PAUSE_TRACKING = "org.tallemex.PAUSE_TRACKING"
        const val PAUSE_TRACKING_DELAYED =
            "org.tallemex.PAUSE_TRACKING_DELAYED"
        const val STOP_TRACKING = "org.tallemex.STOP_TRACKING"
        const val NAVIGATION = "org.tallemex.NAVIGATION"
        const val STOP_NAVIGATION = "org.tallemex.STOP_NAVIGATION"
        /**
         * Shared by startForeground, updateNotification and the dismissal in onDestroy.
         */
        const val NOTIFICATION_ID = 12
        /**
         * The extra holds StartMode.id; onStartCommand maps it back with getStartModeById.
         */
        const val EXTRA_START_MODE = "startMode"

        @JvmStatic
        fun startTracking(context: Context, startMode: StartMode) {
            startService(context, START_TRACKING, startMode)
        }

        @JvmStatic
        fun startOrResumeTracking(context: Context, startMode: StartMode) {
            startService(context, START_OR_RESUME_TRACKING, startMode)
        }

        @JvmStatic
        fun pauseTracking(context: Context, fromSmartTracking: Boolean = false) {
            val mode = StartMode.SMART_TRACKING
            // The SMART_TRACKING extra is sent only when fromSmartTracking is true; the service
            // then records the pause as a smart pause.
            startService(context, PAUSE_TRACKING, if (fromSmartTracking) mode else null)
        }

        @JvmStatic
        fun pauseTrackingWithDelay(context: Context, fromSmartTracking: Boolean = false) {
            val mode = StartMode.SMART_TRACKING
            // Same extra rule as pauseTracking, though the delayed branch in onStartCommand does
            // not read the mode.
            startService(context, PAUSE_TRACKING_DELAYED, if (fromSmartTracking) mode else null)
        }

        @JvmStatic
        fun stopTracking(context: Context) {
            startService(context, STOP_TRACKING)
        }

        @JvmStatic
        fun startForNavigation(context: Context, isTour: Boolean) {
            // Tours and plain navigation share the NAVIGATION action and differ only in the
            // start-mode extra.
            startService(
                context,
                NAVIGATION,
                if (isTour) StartMode.TOUR else StartMode.NAVIGATION
            )
        }

        @JvmStatic
        private fun startService(context: Context, action: String, startMode: StartMode? = null) {
            // Only start actions are gated on location permission; pause and stop intents are sent
            // without the check. With permission missing, no intent is sent and a Toast is posted
            // to the main thread.
            if (action == START_TRACKING || action == START_OR_RESUME_TRACKING || action == NAVIGATION) {
                val appContext = context.applicationContext
                if (!appContext.hasLocationPermission()) {
                    Timber.w("Cannot start TrackingService ($action): location permission not granted")
                    Handler(Looper.getMainLooper()).post {
                        android.widget.Toast.makeText(context.applicationContext, org.tallemex.R.string.gps_permission_dialog_message, android.widget.Toast.LENGTH_LONG).show()
                    }
                    return
                }
            }
            val intent = Intent(context.applicationContext, TrackingService::class.java)

            intent.action = action
            // A null startMode puts a null string extra, which onStartCommand reads back as a null
            // mode.
            intent.putExtra(EXTRA_START_MODE, startMode?.id)

            // startForegroundService obliges the service to call startForeground soon after
            // starting, which onStartCommand does before handling the action.
            ContextCompat.startForegroundService(context.applicationContext, intent)
        }
    }
}
