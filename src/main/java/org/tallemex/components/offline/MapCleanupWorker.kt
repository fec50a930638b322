/*
 * Runs a one-off WorkManager job that has MapDownloadManager delete superfluous offline maps and
 * reports how many it removed. start enqueues the job under a unique name. doWork then fetches
 * both dependencies from Koin on first use, tracks an analytics event, and returns the count as
 * output data.
 */
package org.tallemex.components.offline

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import kotlin.jvm.JvmStatic
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.koin.java.KoinJavaComponent.inject

/**
 * Asynchronously performs a cleanup of the offline maps.
 */
class MapCleanupWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {

    // Injections.
    private val downloadManager: MapDownloadManager by inject(MapDownloadManager::class.java)
    private val analytics: AnalyticsComponent by inject(AnalyticsComponent::class.java)

    companion object {

        /**
         * Starts the worker.
         */
        @JvmStatic
        fun start(context: Context) {
            // With KEEP, calling start again while a "mapCleanup" request is still pending or
            // running is ignored, so only one cleanup is queued at a time.
            WorkManager.getInstance(context)
                .enqueueUniqueWork("mapCleanup", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(MapCleanupWorker::class.java))
        }
    }

    override suspend fun doWork(): Result {
        try {
            val deleted = downloadManager.deleteSuperfluous()
            // If 0 maps are deleted, no event is tracked, but the output still carries deletedMaps
            // = 0.
            if (deleted > 0) {
                analytics.trackEvent(AnalyticsEvents.OfflineMaps.cleanSuperfluous(deleted))
            }
            return Result.success(Data.Builder().putInt("deletedMaps", deleted).build())
        } catch (e: Exception) {
            // Any exception from deleting or tracking ends the work as failed, with no output data
            // and no retry requested.
            return Result.failure()
        }
    }
}
