package org.tallemex.service

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.ServiceCompat
import org.tallemex.Extras
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.analytics.track
import org.tallemex.components.notifications.NotificationComponent
import org.tallemex.hasLocationPermission
import org.tallemex.model.StartMode
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * The target of the widget buttons and of the tracking notification's actions (started through
 * PendingIntent.getForegroundService). It goes into the foreground at once, hands the command on to
 * [TrackingService] and stops again.
 */
class TrackingCommandService : Service() {

    private val notificationComponent: NotificationComponent by inject()
    private val analytics: AnalyticsComponent by inject()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startInForeground()

        val widgetName = intent?.getStringExtra(Extras.WIDGET_NAME) ?: "Notification"
        Timber.d("Tracking command ${intent?.action} from $widgetName")
        when (intent?.action) {
            TrackingService.START_TRACKING -> startTracking(widgetName, resume = false)
            TrackingService.START_OR_RESUME_TRACKING -> startTracking(widgetName, resume = true)
            TrackingService.PAUSE_TRACKING -> {
                TrackingService.pauseTracking(this)
                AnalyticsEvents.Widget.paused(widgetName).track(analytics)
            }
            TrackingService.STOP_TRACKING -> {
                TrackingService.stopTracking(this)
                AnalyticsEvents.Widget.stopped(widgetName).track(analytics)
            }
        }

        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        stopSelf(startId)
        return START_NOT_STICKY
    }

    /** Tracking needs the location permission; without it the user is asked to start tracking in the app. */
    private fun startTracking(widgetName: String, resume: Boolean) {
        if (!hasLocationPermission()) {
            notificationComponent.postNotification(NOTIFICATION_ID_FAILED, notificationComponent.getTrackingNotStartedNotification())
            AnalyticsEvents.Widget.startTrackingFailed(widgetName).track(analytics)
            return
        }
        if (resume) {
            TrackingService.startOrResumeTracking(this, StartMode.TRACKING)
            AnalyticsEvents.Widget.resumed(widgetName).track(analytics)
        } else {
            TrackingService.startTracking(this, StartMode.TRACKING)
            AnalyticsEvents.Widget.startTracking(widgetName).track(analytics)
        }
    }

    private fun startInForeground() {
        val notification = notificationComponent.getTrackingNotification(0, false)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && hasLocationPermission()) {
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
            } else {
                startForeground(NOTIFICATION_ID, notification)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to start TrackingCommandService in the foreground")
        }
    }

    companion object {
        private const val NOTIFICATION_ID = 14
        private const val NOTIFICATION_ID_FAILED = 15
    }
}
