/*
 * Syncs custom routes in the background through WorkManager, either one route chosen by uuid or
 * all of them. startWork enqueues the job under one unique name, and doWork reads the uuid back
 * from the input data and turns the sync's boolean into a WorkManager result.
 */
package org.tallemex.worker.sync.routes

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import org.koin.java.KoinJavaComponent

class CustomRouteSyncWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    private val customRouteSyncUtil: CustomRouteSyncUtil by KoinJavaComponent.inject(CustomRouteSyncUtil::class.java)

    override suspend fun doWork(): Result {
        val syncSuccess = inputData.getString("uuid")
            ?.let { customRouteSyncUtil.sync(it) }
            ?: customRouteSyncUtil.sync()

        // runAttemptCount starts at zero, so a failed sync is retried on attempts 0 through 4 and
        // reported as failure on attempt 5.
        return if (!syncSuccess && runAttemptCount < 5)
            Result.retry()
        else if (!syncSuccess && runAttemptCount == 5)
            Result.failure()
        else
            Result.success()
    }

    companion object {
        private const val CUSTOM_ROUTE_WORKER_TAG = "custom-route-worker"
        fun startWork(context: Context, uuid: String? = null) {
            val data = workDataOf("uuid" to uuid)
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniqueWork(
                    CUSTOM_ROUTE_WORKER_TAG,
                    if (uuid == null) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.APPEND_OR_REPLACE,
                    OneTimeWorkRequest.Builder(CustomRouteSyncWorker::class.java)
                        .setInputData(data)
                        .build()
                )
        }
    }
}
