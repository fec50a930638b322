/*
 * Converts a sync outcome into a WorkManager result or a Boolean for callers.
 */
@file:JvmName("SubscriptionSyncUtilKt")

package org.tallemex.worker.sync.subscriptions

import androidx.work.ListenableWorker

fun PremiumInfo.toListenableWorkerResult() =
    when (this) {
        PremiumInfo.PREMIUM -> ListenableWorker.Result.success()
        PremiumInfo.NOT_PREMIUM -> ListenableWorker.Result.success()
        // Only ERROR asks WorkManager to retry; a confirmed non-premium state counts as a finished
        // run.
        PremiumInfo.ERROR -> ListenableWorker.Result.retry()
    }

fun PremiumInfo.toBoolean() =
    when (this) {
        PremiumInfo.PREMIUM -> true
        PremiumInfo.NOT_PREMIUM -> false
        PremiumInfo.ERROR -> false
    }
