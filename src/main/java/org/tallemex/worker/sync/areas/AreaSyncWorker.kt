package org.tallemex.worker.sync.areas

import android.content.Context

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import org.koin.java.KoinJavaComponent.inject

class AreaSyncWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {
    private val areaSyncUtil: AreaSyncUtil by inject(AreaSyncUtil::class.java)

    override suspend fun doWork(): Result {
        return if (areaSyncUtil.syncAreas()) Result.success() else Result.retry()
    }

    companion object {
        private const val ID = "worker-area-sync"

        fun startWork(context: Context) {
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val request = OneTimeWorkRequest.Builder(AreaSyncWorker::class.java)
                .setConstraints(constraints)
                .build()
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniqueWork(ID, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
