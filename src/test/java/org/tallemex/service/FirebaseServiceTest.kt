package org.tallemex.service

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.tallemex.AppTest
import org.tallemex.components.auth.DeviceFactory
import org.tallemex.components.auth.getHash
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.worker.sync.FullSyncWorker

/** B5, B6: Firebase's new push token registers the device; a push message is shown and its "sync" runs a full sync. */
class FirebaseServiceTest : AppTest() {

    private fun firebaseService() = Robolectric.buildService(FirebaseService::class.java).create().get()

    private fun waitForSuccess(worker: Class<out ListenableWorker>) = waitFor(30_000) {
        WorkManager.getInstance(app).getWorkInfosByTag(worker.name).get().any { it.state == WorkInfo.State.SUCCEEDED }
    }

    @Test
    fun aNewPushTokenIsSentToTheServerWithTheDevice() {
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        firebaseService().onNewToken("push-token-1")

        val device = get<DeviceFactory>().getDevice()
        assertEquals("push-token-1", device.push_token)
        waitFor { get<InternalSettingsRepository>().deviceHash == device.getHash() }
    }

    @Test
    fun aPushMessageIsShownAndItsSyncRequestRunsAFullSync() {
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        val message = RemoteMessage.Builder("app@fcm.googleapis.com")
            .addData("sync", "1").addData("title", "New event").addData("body", "A ride nearby").build()
        firebaseService().onMessageReceived(message)

        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(listOf("New event"), posted.map { it.extras.getString(NotificationCompat.EXTRA_TITLE) })
        waitForSuccess(FullSyncWorker::class.java)
    }
}
