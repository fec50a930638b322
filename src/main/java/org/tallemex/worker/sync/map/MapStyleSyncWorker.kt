/*
 * Runs map style syncing as a WorkManager job: startWork queues one network-bound request under a
 * unique name, and doWork hands off to the injected MapStyleSync.
 */
package org.tallemex.worker.sync.map

import android.content.Context

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import org.koin.java.KoinJavaComponent.inject

class MapStyleSyncWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {
    private val styleSync: MapStyleSync by inject(MapStyleSync::class.java)

    override suspend fun doWork(): Result {
        // If sync returns false, WorkManager reschedules the job with backoff instead of marking
        // it finished.
        return if (styleSync.sync()) Result.success() else Result.retry()
    }

    companion object {
        private const val ID = "MapStyleSyncWorker"

        fun startWork(context: Context) {
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val request = OneTimeWorkRequest.Builder(MapStyleSyncWorker::class.java)
                .setConstraints(constraints)
                .build()
            // REPLACE cancels any unfinished request with the same name, so repeated calls leave
            // only the newest one queued.
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniqueWork(ID, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
