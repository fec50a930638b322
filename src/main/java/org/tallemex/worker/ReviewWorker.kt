/*
 * Uploads one locally stored review to the server in the background. startWork enqueues a one-time
 * request that carries the review id under a fixed unique name and waits for a network connection.
 * doWork reads that id, loads the review from the repository, converts it to the API model and
 * sends it. A missing id or review ends the work as a permanent failure, while a thrown exception
 * or a reply that is not true is reported and retried a bounded number of times.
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
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.tallemex.api.WebService
import org.tallemex.handleCatchException
import org.tallemex.model.toApiModel
import org.tallemex.repository.review.ReviewRepository
import org.koin.java.KoinJavaComponent.inject

class ReviewWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    private val webService: WebService by inject(WebService::class.java)
    private val reviewRepository: ReviewRepository by inject(ReviewRepository::class.java)

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val reviewId = inputData.getLong("id", 0L)
            // 0 is also the default when "id" is absent, so an id of 0 cannot be told from a
            // missing one.
            if (reviewId == 0L) {
                return@withContext Result.failure()
            }

            val apiReview = reviewRepository.getReview(reviewId)?.toApiModel()
                ?: return@withContext Result.failure()
            val result = webService.sendReview(apiReview)
            // A null data counts as no success; throwing sends it through the catch so it is
            // retried.
            if (result.data != true) {
                throw ReviewApiNoSuccessException()
            }
        } catch (exception: Exception) {
            handleCatchException(exception)
            FirebaseCrashlytics.getInstance().recordException(exception)
            return@withContext when {
                // runAttemptCount starts at 0, so runs 0 through 5 retry and the seventh run
                // fails.
                runAttemptCount <= 5 -> Result.retry()
                else -> Result.failure()
            }
        }

        Result.success()
    }

    companion object {

        private const val WORKER_REVIEW = "WORKER_REVIEW"

        fun startWork(
            context: Context,
            id: Long,
        ) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val data = Data.Builder()
                .putLong("id", id)
                .build()

            val work = OneTimeWorkRequest.Builder(ReviewWorker::class.java)
                .setConstraints(constraints)
                .setInputData(data)
                .build()

            WorkManager
                .getInstance(context.getApplicationContext())
                .enqueueUniqueWork(WORKER_REVIEW, ExistingWorkPolicy.APPEND_OR_REPLACE, work)
        }
    }

    private inner class ReviewApiNoSuccessException : Exception()
}
