/*
 * Runs a background job that asks the web service to plausibilize one track, retrying until the
 * service confirms. startWork enqueues a one-time request, unique per track id, that waits for a
 * network connection and carries the id as input data. doWork reads that id, calls the service on
 * the IO dispatcher and treats only a true answer as success.
 */
package org.tallemex.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.tallemex.api.WebService
import org.koin.java.KoinJavaComponent.inject

class TrackPlausibilizationWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    private val webService: WebService by inject(WebService::class.java)

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            // Without an id the work fails at once, skipping the retry path below.
            val trackId = inputData.getString("trackId")
                ?: return@withContext Result.failure()

            val result = webService.requestTrackPlausibilization(trackId)
            when (result.data) {
                // False and null are thrown so the catch block applies the same retry limit as
                // call errors.
                false -> throw RetryException()
                null -> throw RetryException()
                true -> Result.success()
            }
        } catch (exception: Exception) {
            when {
                // runAttemptCount starts at 0, so runs 0 to 5 ask for a retry and a failing
                // seventh run ends in failure.
                runAttemptCount <= 5 -> Result.retry()
                else -> Result.failure()
            }
        }
    }

    private inner class RetryException : Exception()

    companion object {

        const val WORKER_TRACK_PLAUSIBILIZATION = "WORKER_TRACK_PLAUSIBILIZATION"

        fun startWork(
            context: Context,
            trackId: String
        ) {

            WorkManager
                .getInstance(context.getApplicationContext())
                .enqueueUniqueWork(
                    WORKER_TRACK_PLAUSIBILIZATION + trackId,
                    ExistingWorkPolicy.REPLACE,
                    getOneTimeWorkRequest(trackId)
                )
        }

        fun getOneTimeWorkRequest(trackId: String): OneTimeWorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val data = Data.Builder()
                .put("trackId", trackId)
                .build()

            return OneTimeWorkRequest.Builder(TrackPlausibilizationWorker::class.java)
                .setInputData(data)
                .setConstraints(constraints)
                .build()
        }
    }
}
