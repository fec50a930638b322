/*
 * Handles Firebase Cloud Messaging callbacks. A new token is saved to the internal settings and a
 * device sync worker is started. Each incoming message whose data has a "sync" key starts a full
 * sync. Every message's data map, with or without that key, is then handed to the notification
 * component.
 */
package org.tallemex.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.tallemex.components.notifications.NotificationComponent
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.worker.sync.FullSyncWorker
import org.tallemex.worker.sync.device.DeviceSyncWorker
import org.koin.android.ext.android.inject
import timber.log.Timber

class FirebaseService : FirebaseMessagingService() {

    private val internalSettings: InternalSettingsRepository by inject()
    private val notificationComponent: NotificationComponent by inject()

    override fun onNewToken(newToken: String) {
        internalSettings.firebaseToken = newToken
        Timber.d("New FCM Token received")
        // Runs after the token is saved, so the device sync started here can read the new value.
        DeviceSyncWorker.startWork(applicationContext)
    }

    override fun onMessageReceived(message: RemoteMessage) {

        // If any of the push notifications contain a data object, we'll use that to determine
        // when to sync. This only supports full syncs.
        if (message.data.containsKey("sync")) {
            scheduleSync()
        }

        Timber.d("Received non-standard push: ${message.notification?.title}, ${message.data}")

        issueCustomNotification(message.data)

        // The superclass handler runs only after the sync and notification steps.
        super.onMessageReceived(message)
    }

    private fun scheduleSync() {
        Timber.d("Scheduling sync after receiving a push notification")
        FullSyncWorker.startWork(this)
    }

    private fun issueCustomNotification(data: Map<String, String>) {
        notificationComponent.postComplexNotification(data)
    }
}
