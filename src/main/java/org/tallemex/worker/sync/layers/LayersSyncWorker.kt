package org.tallemex.worker.sync.layers

import android.content.Context

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import org.koin.java.KoinJavaComponent.inject

class LayersSyncWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {
    private val layersSyncUtil: LayersSyncUtil by inject(LayersSyncUtil::class.java)

    override suspend fun doWork(): Result {
        return if (layersSyncUtil.syncLayers()) Result.success() else Result.retry()
    }

    companion object {
        private const val ID = "worker-layers-sync"

        fun startWork(context: Context) {
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val request = OneTimeWorkRequest.Builder(LayersSyncWorker::class.java)
                .setConstraints(constraints)
                .build()
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniqueWork(ID, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
