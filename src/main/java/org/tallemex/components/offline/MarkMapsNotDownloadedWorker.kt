/*
 * Calls markAllAsNotDownloaded on the Koin-injected MapDownloadManager, then schedules
 * ResumeMapDownloadsWorker and returns the marked count in its output Data. The start method
 * enqueues this worker as unique work under one name with REPLACE, so a newer request replaces any
 * earlier one still queued or running. Any exception, including one from scheduling the resume,
 * ends the work as a failure with no output data.
 */
package org.tallemex.components.offline

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import org.koin.java.KoinJavaComponent

class MarkMapsNotDownloadedWorker(private val appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {
    private val downloadManager: MapDownloadManager by KoinJavaComponent.inject(
        MapDownloadManager::class.java
    )

    override suspend fun doWork(): Result {
        return try {
            val mapsMarkedAsNotDownloaded = downloadManager.markAllAsNotDownloaded()

            // Resume downloading maps
            ResumeMapDownloadsWorker.start(appContext, true)
            Result.success(
                Data.Builder()
                    .putInt(DATA_MAPS_MARKED_AS_NOT_DOWNLOADED, mapsMarkedAsNotDownloaded)
                    .build()
            )
        } catch (e: Exception) {
            Result.failure()
        }
    }

    companion object {
        private const val TAG = "mapNotDownloaded"
        private const val DATA_MAPS_MARKED_AS_NOT_DOWNLOADED = "mapsMarkedAsNotDownloaded"

        @JvmStatic
        fun start(context: Context) {
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    TAG,
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequest.from(MarkMapsNotDownloadedWorker::class.java)
                )
        }
    }
}
