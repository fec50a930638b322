/*
 * A foreground service that, on each start command, shows the restore notification and then reads
 * the tracking component's current state on an IO coroutine. Any state other than STOPPED restarts
 * TrackingService in TRACKING mode. The service then stops itself on the main thread. Cancelling
 * the SupervisorJob in onDestroy also cancels a check that is still running.
 */
package org.tallemex.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.tallemex.components.notifications.NotificationComponent
import org.tallemex.components.tracking.TrackingComponent
import org.tallemex.model.StartMode
import org.tallemex.model.TrackingStatus
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import timber.log.Timber

internal class RestoreTrackingService : Service() {
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)
    private val notificationComponent: NotificationComponent by inject()
    private val trackingComponent: TrackingComponent = get() // made on the main thread, as its location LiveData needs

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Enters the foreground before any work starts, using notification id 13.
        startForeground(
            13,
            notificationComponent.getRestoreTrackingNotification()
        )
        scope.launch {
            performCheck()
        }
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    private suspend fun performCheck() {
        val status = trackingComponent.getCurrentState()
        if (status != TrackingStatus.STOPPED) {
            TrackingService.Companion.startTracking(applicationContext, StartMode.TRACKING)
            Timber.d("Restoring tracking in state $status")
        } else {
            Timber.d("Restoring is not required in state $status")
        }
        // performCheck runs on the IO dispatcher, so it switches to Main before calling stopSelf.
        withContext(Dispatchers.Main) {
            stopSelf()
        }
    }
}
