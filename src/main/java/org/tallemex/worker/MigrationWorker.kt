package org.tallemex.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import org.tallemex.components.migration.legacy.LegacyMigrationComponent
import org.koin.java.KoinJavaComponent.inject

import timber.log.Timber

/**
 * Carries the data of the legacy app (its tracks, settings and device id) over, once, off the main thread.
 */
class MigrationWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {
    private val legacyMigration: LegacyMigrationComponent by inject(LegacyMigrationComponent::class.java)

    override suspend fun doWork(): Result {
        return try {
            legacyMigration.startMigration()
            Result.success()
        } catch (e: Exception) {
            Timber.e(e, "Legacy migration failed.")
            Result.failure()
        }
    }

    companion object {
        private const val ID = "worker-legacy-migration"

        fun schedule(context: Context) {
            val request = OneTimeWorkRequest.Builder(MigrationWorker::class.java).build()
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniqueWork(ID, ExistingWorkPolicy.KEEP, request)
        }
    }
}
