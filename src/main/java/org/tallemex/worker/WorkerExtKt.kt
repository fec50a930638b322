/*
 * True when any WorkInfo in the list is running or enqueued, false for an empty list.
 */
@file:JvmName("WorkerExtKt")

package org.tallemex.worker

import androidx.work.WorkInfo

fun List<WorkInfo>.isRunningOrQueued() = this
    .map { workInfo ->
        workInfo.state == WorkInfo.State.RUNNING || workInfo.state == WorkInfo.State.ENQUEUED
    }.contains(true)
