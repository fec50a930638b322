/*
 * Runs a timeline sync as background work through WorkManager and maps the sync's Boolean result
 * to success or failure. startWork packs the force flag into input data under the same "force" key
 * that doWork reads. It also requires a connected network and enqueues the request under a unique
 * name.
 */
package org.tallemex.worker.sync.event.timeline

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import org.koin.java.KoinJavaComponent.inject

class TimelineSyncWorker (
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    /**
     * Resolved lazily from Koin on first access inside doWork.
     */
    private val timelineSyncUtil: TimelineSyncUtil by inject(TimelineSyncUtil::class.java)

    override suspend fun doWork(): Result {
        val force = inputData.getBoolean("force", false)
        // A sync skipped because terms were not agreed or the data is fresh also reports failure.
        return if(timelineSyncUtil.syncTimeline(force))
            Result.success()
        else
            Result.failure()
    }

    companion object {
        const val WORKER_TIMELINE_SYNC = "timeline-sync-worker"

        fun startWork(context: Context, force: Boolean = false) {
            val data = workDataOf("force" to force)

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val request = OneTimeWorkRequestBuilder<TimelineSyncWorker>()
                .addTag(WORKER_TIMELINE_SYNC)
                .setConstraints(constraints)
                .setInputData(data)
                .build()

            WorkManager.getInstance(context.applicationContext)
                .enqueueUniqueWork(
                    WORKER_TIMELINE_SYNC,
                    ExistingWorkPolicy.REPLACE,
                    request
                )
        }
    }
}
