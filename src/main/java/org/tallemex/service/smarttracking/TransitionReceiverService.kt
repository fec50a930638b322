/*
 * Handles activity-transition intents in a short-lived foreground service. Each start re-enters
 * the foreground. When the intent carries a transition result, a coroutine on the IO dispatcher
 * reads the suggested action and the current tracking state and logs them, then switches to the
 * main thread to start, resume or schedule a delayed pause of TrackingService. Afterwards, or at
 * once when there is no result, the service leaves the foreground, stops itself for that start id
 * and re-shows the persistent notification if the connection and settings both allow it. The
 * supervisor job ties launched work to the service's lifetime.
 */
package org.tallemex.service.smarttracking

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.google.android.gms.location.ActivityTransitionResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.tallemex.Notifications
import org.tallemex.components.notifications.NotificationComponent
import org.tallemex.components.smarttracking.SmartTrackingComponent
import org.tallemex.components.smarttracking.SmartTrackingComponent.SmartTrackingAction
import org.tallemex.components.smarttracking.SmartTrackingConnection
import org.tallemex.components.smarttracking.SmartTrackingLogger
import org.tallemex.components.tracking.TrackingComponent
import org.tallemex.model.StartMode
import org.tallemex.model.TrackingStatus
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.service.TrackingService
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Background service intended to receive and handle transition updates
 */
class TransitionReceiverService : Service() {

    /**
     * A SupervisorJob keeps one failed handler coroutine from cancelling the others in the scope;
     * onDestroy cancels it, dropping any handling still pending.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)
    private val trackingComponent: TrackingComponent = get() // made on the main thread, as its location LiveData needs
    private val smartTrackingComponent: SmartTrackingComponent by inject()
    private val notificationComponent: NotificationComponent by inject()
    private val logger: SmartTrackingLogger by inject()
    private val settings: SettingsRepository by inject()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("TRS onStartCommand i = null ? ${intent == null}, hasres = ${ActivityTransitionResult.hasResult(intent)}")

        // First make it a foreground service again
        startForeground(Notifications.SMART_TRACKING, notificationComponent.getSmartTrackingNotification())

        // Intents without a transition result, including a null intent from a sticky restart, end
        // this start right away and return START_NOT_STICKY.
        if (intent != null && ActivityTransitionResult.hasResult(intent)) {
            // The non-null assertion depends on hasResult having returned true in the check above.
            val result = ActivityTransitionResult.extractResult(intent)!!
            Timber.d("Got activity transition $result")
            // stopSelf(startId) at the end of this coroutine only stops the service if no newer
            // start has arrived, so overlapping transitions don't end each other's handling.
            scope.launch {
                val suggestedAction = smartTrackingComponent.getSuggestedAction(intent)
                val currentState = trackingComponent.getCurrentState()

                logger.logActivityTransitions(result, suggestedAction)

                handleSmartTrackingActions(suggestedAction, currentState)

                stopForegroundCompat()
                stopSelf(startId)
            }
            return START_STICKY
        } else {
            stopForegroundCompat()
            stopSelf(startId)
            return START_NOT_STICKY
        }
    }

    /**
     * If the persistent notification should be shown, this leaves the foreground state
     * and re-shows the persistent notification
     */
    private fun stopForegroundCompat() {
        // stopForeground(false) leaves foreground state but keeps the notification posted until
        // the persistent one replaces it.
        if (shouldShowPersistentNotification()) {
            stopForeground(false)
            SmartTrackingConnection.showPersistentNotification()
        }
    }

    private suspend fun handleSmartTrackingActions(
        suggestedAction: SmartTrackingAction?,
        currentState: TrackingStatus?
    ) = withContext(Dispatchers.Main) {
        // With no suggestion and tracking already stopped, stopSelf() without a start id stops the
        // service whatever the pending starts are; the calling coroutine still calls
        // stopSelf(startId) afterwards.
        if (suggestedAction == null && currentState == TrackingStatus.STOPPED) {
            logger.logMessage("No action required.")
            stopSelf()
            return@withContext
        }
        when (suggestedAction) {
            null -> logger.logMessage("Suggested message is null, ignoring it.")
            SmartTrackingAction.TRACKING_START -> {
                logger.logMessage("Triggering start")
                // It's possible the service is still stopping the tracking with the delay timer.
                // So just check if we're paused. If not, start the service as normal.
                if (currentState == TrackingStatus.PAUSED) {
                    // If the tracking was paused, we can only resume if we haven't done
                    // a manual pause.
                    val pausedByState = trackingComponent.isPausedBySmartTracking()
                    // Only an explicit false blocks the resume; a null answer is treated like a
                    // smart-tracking pause and resumes tracking.
                    if (pausedByState == false) {
                        logger.logMessage("Ignoring resume, because the pause was started by the user")
                    } else {
                        TrackingService.startOrResumeTracking(this@TransitionReceiverService, StartMode.SMART_TRACKING)
                    }
                } else {
                    TrackingService.startOrResumeTracking(
                        this@TransitionReceiverService, StartMode.SMART_TRACKING
                    )
                }
            }
            // Pause and stop suggestions lead to the same delayed pause behind the same check, so
            // a stop suggestion never fully stops tracking here.
            SmartTrackingAction.TRACKING_PAUSE -> {
                val shouldStop = mayPauseOrStop(currentState)
                if (shouldStop) {
                    logger.logMessage("Triggering a delayed pause")
                    TrackingService.pauseTrackingWithDelay(
                        context = this@TransitionReceiverService,
                        fromSmartTracking = true
                    )
                }
            }
            SmartTrackingAction.TRACKING_STOP -> {
                val shouldStop = mayPauseOrStop(currentState)
                if (shouldStop) {
                    logger.logMessage("Triggering a delayed pause (via stop)")
                    TrackingService.pauseTrackingWithDelay(
                        context = this@TransitionReceiverService,
                        fromSmartTracking = true
                    )
                }
            }
            else -> { }
        }
    }

    /**
     * In some cases stopping the pause/stop should be ignored.
     *
     * - If we're in the paused state, we never should
     * - If the tracking isn't currently run by SmartTracking, we shouldn't either
     */
    private suspend fun mayPauseOrStop(state: TrackingStatus?): Boolean {
        // A paused session is left alone for either suggestion; otherwise a null from
        // isCurrentlySmartTracking counts as false, so tracking started another way is never
        // paused.
        if (state == TrackingStatus.PAUSED) {
            return false
        }
        return trackingComponent.isCurrentlySmartTracking() == true
    }

    private fun shouldShowPersistentNotification(): Boolean {
        // Both the connection's flag and the user's smart tracking setting must be true, e.g. a
        // disabled setting suppresses the notification even if the connection asks for it.
        return SmartTrackingConnection.shouldShowPersistentNotification() && settings.isSmartTrackingEnabled
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        // Cancelling first stops in-flight handlers before the notification is re-shown.
        job.cancel()
        if (shouldShowPersistentNotification()) {
            SmartTrackingConnection.showPersistentNotification()
        }
        super.onDestroy()
    }
}
