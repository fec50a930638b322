/*
 * Schedules and runs a one-time background job that syncs the details of one community event.
 * startWork puts the id into the input data, requires a connected network and enqueues the request
 * under a fixed unique name. doWork reads the id back and turns the util's boolean into success or
 * failure.
 */
package org.tallemex.worker.sync.event.timeline.eventdetails

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import org.koin.java.KoinJavaComponent.inject

class CommunityEventDetailsSyncWorker(
        appContext: Context,
        params: WorkerParameters) : CoroutineWorker(appContext, params) {

    /**
     * Resolved lazily from Koin when doWork first uses it.
     */
    private val communityEventDetailsUtil: CommunityEventDetailsUtil by inject(CommunityEventDetailsUtil::class.java)

    override suspend fun doWork(): Result {
        // The key must match the one written in startWork. A missing value gives null, which
        // DefaultCommunityEventDetailsUtil answers with false.
        val id = inputData.getString("id")
        return if (communityEventDetailsUtil.syncCommunityEventDetails(id)) {
            Result.success()
        } else {
            // Failure rather than retry, so WorkManager does not run this request again. Only a
            // new startWork call triggers another sync.
            Result.failure()
        }
    }

    companion object {

        /**
         * The name stays the same for every id, so a request for one event also replaces a pending
         * request for a different event.
         */
        private const val WORKER_COMMUNITY_EVENT_SYNC = "worker-community-event-sync"

        fun startWork(context: Context, id: String) {
            val builder = Data.Builder()
            builder.put("id", id)
            val inputData = builder.build()
            val constraints = androidx.work.Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            val myWork = OneTimeWorkRequest.Builder(CommunityEventDetailsSyncWorker::class.java)
                    .setInputData(inputData)
                    .setConstraints(constraints)
                    .build()

            // A newly requested sync replaces any pending one
            WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(WORKER_COMMUNITY_EVENT_SYNC, ExistingWorkPolicy.REPLACE, myWork)

        }

    }

}
