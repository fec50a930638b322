package org.tallemex.worker.sync.products

import android.content.Context

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import org.koin.java.KoinJavaComponent.inject

class PartnerProductsSyncWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {
    private val partnerProductsSyncUtil: PartnerProductsSyncUtil by inject(PartnerProductsSyncUtil::class.java)

    override suspend fun doWork(): Result {
        return if (partnerProductsSyncUtil.syncPartnerProducts()) Result.success() else Result.retry()
    }

    companion object {
        private const val ID = "worker-partner-products-sync"

        fun startWork(context: Context) {
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val request = OneTimeWorkRequest.Builder(PartnerProductsSyncWorker::class.java)
                .setConstraints(constraints)
                .build()
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniqueWork(ID, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
