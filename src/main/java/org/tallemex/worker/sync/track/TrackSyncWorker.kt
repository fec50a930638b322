/*
 * Schedules and runs background track synchronization through WorkManager. startWork enqueues a
 * one-time request under a unique name built from the optional id. The request needs a network
 * connection, waits 1.5 seconds, and carries the id as input data. When it runs, doWork reads that
 * id back, passes it to the injected TrackSyncUtil, and maps the boolean result to success or
 * failure.
 */
package org.tallemex.worker.sync.track

import android.content.Context

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import java.util.concurrent.TimeUnit

import org.koin.java.KoinJavaComponent

/**
 * This worker is instantiated by Android's [WorkManager]
 * [CoroutineWorker] is a [Worker] that performs work in a coroutine.
 */
class TrackSyncWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    companion object {
        private const val WORKER_TRACK = "WORKER_TRACK"

        fun startWork(context: Context, id: String? = null) {
            val workManager = WorkManager.getInstance(context.applicationContext)
            // For id "42" the name is "WORKER_TRACK42", while a null id gives "WORKER_TRACK", so
            // every call without an id shares one slot.
            val uniqueName = getUniqueName(id)
            // REPLACE cancels any existing work under the same name before enqueuing this request.
            workManager.enqueueUniqueWork(
                uniqueName,
                ExistingWorkPolicy.REPLACE,
                getOneTimeWorkRequest(id),
            )
        }

        fun getOneTimeWorkRequest(id: String? = null): OneTimeWorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val inputData = workDataOf(
                "id" to id
            )

            // With a null id the template yields the tag "track-null".
            return OneTimeWorkRequest.Builder(TrackSyncWorker::class.java)
                .addTag("track")
                .addTag("track-$id")
                .setInputData(inputData)
                .setConstraints(constraints)
                .setInitialDelay(1500, TimeUnit.MILLISECONDS)
                .build()
        }

        private fun getUniqueName(trackId: String?): String {
            return WORKER_TRACK + (trackId ?: "")
        }
    }

    private val trackSyncUtil: TrackSyncUtil by KoinJavaComponent.inject(TrackSyncUtil::class.java)

    /** Called by Android when the work is being processed. Returns success or failure. */
    override suspend fun doWork(): Result {
        // The key must match the one written in getOneTimeWorkRequest; the value is null when no
        // id was given.
        val trackId = inputData.getString("id")
        if (trackSyncUtil.syncTracks(trackId)) return Result.success()
        else return Result.failure()
    }
}
