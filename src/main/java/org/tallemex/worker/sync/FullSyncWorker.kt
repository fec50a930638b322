package org.tallemex.worker.sync

import android.content.Context

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import org.koin.java.KoinJavaComponent.inject

/**
 * Runs [FullSyncUtil.startFullSync]: asks the server for the current versions and starts the worker of
 * every entity whose version changed.
 */
class FullSyncWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {
    private val fullSyncUtil: FullSyncUtil by inject(FullSyncUtil::class.java)

    override suspend fun doWork(): Result {
        return if (fullSyncUtil.startFullSync()) Result.success() else Result.retry()
    }

    companion object {
        private const val ID = "worker-full-sync"

        fun startWork(context: Context) {
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val request = OneTimeWorkRequest.Builder(FullSyncWorker::class.java)
                .setConstraints(constraints)
                .build()
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniqueWork(ID, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
