/*
 * Runs a subscription sync in the background through WorkManager. startWork packs a force flag
 * into input data, requires a connected network and enqueues a uniquely named request. doWork
 * reads the flag back, passes it to the injected SubscriptionSyncUtil and converts the outcome
 * into a worker result.
 */
package org.tallemex.worker.sync.subscriptions

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import org.koin.java.KoinJavaComponent

class SubscriptionSyncWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    /**
     * Resolved lazily through Koin, on first use inside doWork.
     */
    private val subscriptionSyncUtil: SubscriptionSyncUtil by KoinJavaComponent.inject(SubscriptionSyncUtil::class.java)

    override suspend fun doWork(): Result {
        // The key must match the one written in startWork; a missing value reads as false.
        val force = inputData.getBoolean("force", false)
        return subscriptionSyncUtil.syncSubscription(force).toListenableWorkerResult()
    }

    companion object {
        const val WORKER_SUBSCRIPTION_SYNC = "worker-subscription-sync"

        fun startWork(context: Context, force: Boolean = false) {
            val inputData = Data.Builder()
                .put("force", force)
                .build()

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Linear backoff grows the retry delay by 10 seconds per attempt: 10s, then 20s, then
            // 30s.
            val oneTimeWorkRequest = OneTimeWorkRequest.Builder(SubscriptionSyncWorker::class.java)
                .addTag(WORKER_SUBSCRIPTION_SYNC)
                .setConstraints(constraints)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10,
                    TimeUnit.SECONDS
                )
                .setInputData(inputData)
                .build()

            // APPEND_OR_REPLACE queues this request after any pending sync with this name, or
            // replaces a chain that failed or was cancelled.
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniqueWork(WORKER_SUBSCRIPTION_SYNC, ExistingWorkPolicy.APPEND_OR_REPLACE, oneTimeWorkRequest)
        }
    }
}
