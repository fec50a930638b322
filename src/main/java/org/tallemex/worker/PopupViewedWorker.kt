package org.tallemex.worker

import android.content.Context

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import org.tallemex.api.WebService
import org.koin.java.KoinJavaComponent.inject

import timber.log.Timber

/**
 * Tells the server that the popup with the given id was shown, so it is not offered again.
 */
class PopupViewedWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {
    private val webService: WebService by inject(WebService::class.java)

    override suspend fun doWork(): Result {
        val popupId = inputData.getString(KEY_POPUP_ID) ?: return Result.failure()
        return try {
            val response = webService.setPopupViewed(popupId)
            if (response.isSuccessful) Result.success() else Result.failure()
        } catch (e: Exception) {
            Timber.w(e, "Failed to mark popup $popupId as viewed.")
            if (runAttemptCount < 5) Result.retry() else Result.failure()
        }
    }

    companion object {
        private const val KEY_POPUP_ID = "popupId"

        fun schedule(context: Context, popupId: String) {
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val request = OneTimeWorkRequest.Builder(PopupViewedWorker::class.java)
                .setConstraints(constraints)
                .setInputData(workDataOf(KEY_POPUP_ID to popupId))
                .build()
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniqueWork("worker-popup-viewed-$popupId", ExistingWorkPolicy.KEEP, request)
        }
    }
}
