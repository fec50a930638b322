/*
 * Signs the user out in the background: startWork enqueues one unique WorkManager request, and
 * doWork calls signOut on the Koin-provided BcxAuth, then reports success.
 */
package org.tallemex.worker.invalid_token

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import org.tallemex.components.auth.BcxAuth
import org.koin.java.KoinJavaComponent

class SignOutOnInvalidTokenWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {
    /**
     * Resolved lazily from Koin, so BcxAuth must be registered before doWork first runs.
     */
    private val bcxAuth: BcxAuth by KoinJavaComponent.inject(BcxAuth::class.java)

    override suspend fun doWork(): Result {
        bcxAuth.signOut()
        return Result.success()
    }

    companion object {
        private val WORKER_SIGN_OUT_INVALID_TOKEN = "worker-sign-out-invalid-token"

        fun startWork(context: Context) {
            val workRequest = OneTimeWorkRequest.Builder(SignOutOnInvalidTokenWorker::class.java)
                .build()
            // REPLACE under this fixed name cancels any pending sign-out request, so repeated
            // calls never queue duplicates.
            WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(
                WORKER_SIGN_OUT_INVALID_TOKEN,
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }
    }

}
