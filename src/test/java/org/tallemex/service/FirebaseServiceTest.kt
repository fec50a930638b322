package org.tallemex.service

import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import androidx.core.app.NotificationCompat
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.TestStore
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.tallemex.AppTest
import org.tallemex.Products
import org.tallemex.ServerAccount
import org.tallemex.components.auth.BcxAuth
import org.tallemex.components.auth.DeviceFactory
import org.tallemex.components.auth.getHash
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.model.ApiResult
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.worker.sync.FullSyncWorker
import org.tallemex.worker.sync.subscriptions.SubscriptionSyncWorker

/**
 * B5, B6: Firebase's new push token registers the device; a push message is shown and its "sync" runs a full sync,
 * also in an app that has shown no screen.
 */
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

    /** B6 with no screen open: a "sync" push brings in the subscription that the account bought on another phone. */
    @Test
    fun aSyncPushBringsInASubscriptionBoughtOnAnotherPhone() {
        val token = ServerAccount.register("rider")
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        var signedIn: ApiResult<Boolean>? = null
        get<BcxAuth>().signIn("rider", "secret1") { signedIn = it }
        val subscriptionSyncs = { WorkManager.getInstance(app).getWorkInfosByTag(SubscriptionSyncWorker::class.java.name).get() }
        waitFor(30_000) { signedIn?.isSucceeded == true && subscriptionSyncs().let { it.isNotEmpty() && it.all { i -> i.state.isFinished } } }

        // the other phone's store holds the purchase, which that phone sends to the server
        val otherPhone = object : ContextWrapper(app) { override fun getApplicationContext(): Context = this }
        val purchase = TestStore.recordPurchase(otherPhone, Products.SKU_MONTHLY, BillingClient.ProductType.SUBS)
        ServerAccount.call("POST", "subscriptions", token,
            """{"order_token":"${purchase.purchaseToken}","package_name":"${app.packageName}","store":"play"}""")

        firebaseService().onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").addData("sync", "1").build())
        waitFor(30_000) { get<PremiumComponent>().hasFullPremiumAccessSync() }
    }
}
