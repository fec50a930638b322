/*
 * Manages Google Play services activity recognition for smart tracking. connect registers ENTER
 * and EXIT transitions for four activity types. These are delivered through a PendingIntent to
 * TransitionReceiverService, and on success connect shows a persistent notification on pre-S
 * devices and schedules KeepAliveWorker; disconnect clears these again. startActivityUpdates and
 * stopActivityUpdates separately manage periodic updates sent to TrackingService. Each removal
 * rebuilds its PendingIntent from the same component, action and request code used when
 * registering, so the removal call matches the registration.
 */
package org.tallemex.components.smarttracking

import android.Manifest.permission.ACTIVITY_RECOGNITION
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import androidx.core.app.ActivityCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity
import java.util.concurrent.TimeUnit
import org.tallemex.Notifications
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.notifications.NotificationComponent
import org.tallemex.service.TrackingService
import org.tallemex.service.smarttracking.TransitionReceiverService
import org.tallemex.ui.smarttracking.SmartTrackingFlow
import org.tallemex.worker.KeepAliveWorker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * A process-wide singleton whose notification component and logger are resolved lazily from Koin
 * on first use, so Koin must be started before any method that touches them runs.
 */
object SmartTrackingConnection : KoinComponent {

    /**
     * Public, so code outside this object can compare an incoming intent's action against it.
     */
    const val ACTIVITY_UPDATE_ACTION = "org.tallemex.ACTIVITY_UPDATE"

    /**
     * prepareConnection turns each entry into two transitions, enter and exit, so the request
     * holds eight.
     */
    private val REGISTERED_ACTIVITIES = intArrayOf(
        DetectedActivity.ON_BICYCLE,
        DetectedActivity.ON_FOOT,
        DetectedActivity.WALKING,
        DetectedActivity.STILL
    )

    private const val ACTIVITY_TRANSITION_ACTION = "org.tallemex.ACTIVITY_TRANSITION"

    private val notificationComponent: NotificationComponent by inject()
    private val logger: SmartTrackingLogger by inject()

    /**
     * True only for exactly SUCCESS; any other status, such as service missing or update required,
     * counts as unavailable.
     */
    fun isGooglePlayServicesAvailable(context: Context): Boolean {
        return try {
            val availability = GoogleApiAvailability.getInstance()
            availability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        } catch (e: RuntimeException) {
            // the availability check can throw; treat that as unavailable
            false
        }
    }

    fun connect(context: Context) {
        // Without the permission connect does nothing at all: no notification, no worker and no
        // log entry.
        if (ActivityCompat.checkSelfPermission(context, ACTIVITY_RECOGNITION) != PERMISSION_GRANTED) {
            return
        }
        val (request, intent) = prepareConnection(context)
        // Registration is asynchronous, so the notification and worker follow only from the
        // success listener, never from this call returning.
        ActivityRecognition.getClient(context).requestActivityTransitionUpdates(request, intent).apply {
            addOnSuccessListener {
                logger.logMessage("Activity Recognition connected")
                // From Android 12 (S) on, no persistent notification is posted here.
                if (shouldShowPersistentNotification()) {
                    showPersistentNotification()
                }
                KeepAliveWorker.scheduleWorker(context)
            }
            addOnFailureListener {
                logger.logMessage("Activity Recognition connection failed")
            }
        }
    }

    fun disconnect(context: Context) {
        // Notification and worker are cleared before any check, so they go away even when Play
        // services is unavailable or the permission was revoked and the removal below is skipped.
        hidePersistentNotification()
        KeepAliveWorker.unscheduleWorker(context)
        if (!isGooglePlayServicesAvailable(context)) return
        // Built with the same component, action, request code and flags as in connect, so it
        // equals the registered PendingIntent that the removal must name.
        val transitionService = getCompatForegroundService(context)
        if (ActivityCompat.checkSelfPermission(context, ACTIVITY_RECOGNITION) != PERMISSION_GRANTED) {
            return
        }
        ActivityRecognition.getClient(context).removeActivityTransitionUpdates(transitionService).apply {
            addOnSuccessListener {
                // Cancelled only after removal succeeds; on failure the PendingIntent stays live.
                transitionService.cancel()
                notificationComponent.dismissNotification(12)
                logger.logMessage("Deregister from activity updates")
            }
            addOnFailureListener {
                logger.logMessage("Unable to deregister from activity updates")
            }
        }
    }

    /**
     * Subscribes to regular activity updates, delivered to TrackingService every 15 seconds.
     */
    fun startActivityUpdates(context: Context) {
        if (ActivityCompat.checkSelfPermission(context, ACTIVITY_RECOGNITION) != PERMISSION_GRANTED) {
            return
        }
        // TimeUnit converts 15 seconds to 15000 ms, the requested detection interval.
        ActivityRecognition.getClient(context).requestActivityUpdates(
            TimeUnit.SECONDS.toMillis(15),
            getActivityUpdatesPendingIntent(context)
        ).apply {
            addOnSuccessListener {
                logger.logMessage("Subscribed to regular transition updates")
            }
            addOnFailureListener {
                Timber.w(it)
                logger.logMessage("Failed to subscribe to regular transition updates")
            }
        }
    }

    fun stopActivityUpdates(context: Context) {
        if (ActivityCompat.checkSelfPermission(context, ACTIVITY_RECOGNITION) != PERMISSION_GRANTED) {
            return
        }
        val pendingIntent = getActivityUpdatesPendingIntent(context)
        ActivityRecognition.getClient(context).removeActivityUpdates(pendingIntent).apply {
            addOnSuccessListener {
                logger.logMessage("Unsubscribed from regular transition updates")
                // Cancelled on success and on failure alike, so a later startActivityUpdates
                // always creates a fresh PendingIntent.
                pendingIntent.cancel()
            }
            addOnFailureListener {
                Timber.w(it)
                logger.logMessage("Failed to unsubscribe from regular transition updates")
                pendingIntent.cancel()
            }
        }
    }

    /**
     * True only below API 31 (S).
     */
    fun shouldShowPersistentNotification() =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S

    fun showPersistentNotification() {
        notificationComponent.postNotification(
            Notifications.SMART_TRACKING,
            notificationComponent.getSmartTrackingNotification()
        )
    }

    fun processActivationResult(
        context: Context,
        analytics: AnalyticsComponent,
        result: SmartTrackingFlow.Result,
        previousSetting: Boolean,
    ) {
        // Only SUCCESS connects; any other result logs setupFailure and leaves the subscription
        // untouched.
        if (result == SmartTrackingFlow.Result.SUCCESS) {
            connect(context)
            // The enabled event is sent only when the setting was off before, so confirming an
            // already-on setting is not counted twice.
            if (!previousSetting) {
                analytics.trackEvent(AnalyticsEvents.SmartTracking.enabled())
            }
        } else {
            analytics.trackEvent(AnalyticsEvents.SmartTracking.setupFailure())
        }
    }

    private fun hidePersistentNotification() {
        notificationComponent.dismissNotification(Notifications.SMART_TRACKING)
    }

    private fun prepareConnection(context: Context): Pair<ActivityTransitionRequest, PendingIntent> {
        // With four activities this yields eight entries in order: ON_BICYCLE enter, ON_BICYCLE
        // exit, ON_FOOT enter, and so on.
        val transitions = mutableListOf<ActivityTransition>()
        REGISTERED_ACTIVITIES.forEach { activity ->
            transitions.add(
                ActivityTransition.Builder()
                    .setActivityType(activity)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                    .build()
            )
            transitions.add(
                ActivityTransition.Builder()
                    .setActivityType(activity)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                    .build()
            )
        }
        return ActivityTransitionRequest(transitions) to getCompatForegroundService(context)
    }

    private fun getCompatForegroundService(context: Context): PendingIntent {
        val intent = Intent(context, TransitionReceiverService::class.java)
        intent.action = ACTIVITY_TRANSITION_ACTION
        // From S on, a PendingIntent must declare its mutability; FLAG_MUTABLE lets Play services
        // add the result extras, and FLAG_UPDATE_CURRENT reuses a matching PendingIntent while
        // replacing its extras.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // From O on, getForegroundService starts the service as a foreground service, which must
        // then call startForeground promptly; older versions use a plain service start.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PendingIntent.getForegroundService(context, 449, intent, flags)
        } else {
            PendingIntent.getService(context, 449, intent, flags)
        }
    }

    /**
     * Mirrors getCompatForegroundService but targets TrackingService with its own action and
     * request code, so transition and periodic subscriptions never share a PendingIntent.
     */
    private fun getActivityUpdatesPendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, TrackingService::class.java)
        intent.action = ACTIVITY_UPDATE_ACTION
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PendingIntent.getForegroundService(context, 448, intent, flags)
        } else {
            PendingIntent.getService(context, 448, intent, flags)
        }
    }

}
