package org.tallemex.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import java.util.concurrent.TimeUnit

import org.tallemex.components.smarttracking.SmartTrackingComponent
import org.koin.java.KoinJavaComponent.inject

/**
 * Runs now and then while smart tracking is on, and renews the activity-recognition registration (which the
 * system may have dropped) or turns smart tracking off when its preconditions are gone.
 */
class KeepAliveWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {
    private val smartTrackingComponent: SmartTrackingComponent by inject(SmartTrackingComponent::class.java)

    override suspend fun doWork(): Result {
        smartTrackingComponent.validateAndAssertCorrectState()
        return Result.success()
    }

    companion object {
        private const val ID = "worker-smart-tracking-keep-alive"

        fun scheduleWorker(context: Context) {
            val request = PeriodicWorkRequest.Builder(KeepAliveWorker::class.java, 1, TimeUnit.HOURS).build()
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniquePeriodicWork(ID, ExistingPeriodicWorkPolicy.KEEP, request)
        }

        fun unscheduleWorker(context: Context) {
            WorkManager.getInstance(context.applicationContext).cancelUniqueWork(ID)
        }
    }
}
