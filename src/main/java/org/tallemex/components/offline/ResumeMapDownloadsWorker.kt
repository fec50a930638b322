/*
 * Calls resumeAll on the Koin-injected MapDownloadManager, sends an analytics event when at least
 * one download resumed, and returns the count in its output Data. The start method enqueues the
 * worker as unique work, with an optional initial delay. Any exception ends the work as a failure
 * with no output data.
 */
package org.tallemex.components.offline

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.koin.java.KoinJavaComponent

class ResumeMapDownloadsWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    private val downloadManager: MapDownloadManager by KoinJavaComponent.inject(MapDownloadManager::class.java)
    private val analytics: AnalyticsComponent by KoinJavaComponent.inject(AnalyticsComponent::class.java)

    override suspend fun doWork(): Result {
        return try {
            val resumedDownloads = downloadManager.resumeAll()

            // A count of zero sends no event, so the analytics only record resume runs that
            // actually restarted downloads.
            if (resumedDownloads > 0) {
                analytics.trackEvent(AnalyticsEvents.OfflineMaps.resumeAll(resumedDownloads))
            }

            Result.success(
                Data.Builder()
                    .putInt(DATA_RESUMED_MAPS, resumedDownloads)
                    .build())
        } catch (e: Exception) {
            Result.failure()
        }
    }

    companion object {
        private const val TAG = "mapResume"
        private const val DATA_RESUMED_MAPS = "resumedMaps"

        @JvmStatic
        fun start(context: Context, delay: Boolean = false) {
            // KEEP ignores this call while a request with the same name is still queued or
            // running, so repeated starts collapse into one. With delay true the request waits
            // 3000 ms before running; otherwise it can run at once.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    TAG,
                    ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequest.Builder(ResumeMapDownloadsWorker::class.java)
                        .setInitialDelay(if (delay) 3000 else 0, TimeUnit.MILLISECONDS)
                        .build())
        }
    }

}
