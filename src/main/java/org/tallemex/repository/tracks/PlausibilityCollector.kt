/*
 * Turns each emitted list of WorkManager work records into a nullable verdict and forwards it
 * downstream, so there is exactly one output per input list.
 */
package org.tallemex.repository.tracks

import androidx.work.WorkInfo

import kotlinx.coroutines.flow.FlowCollector

class PlausibilityCollector<T>(
    private val collector: FlowCollector<Boolean?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Generics are erased, so this cast checks nothing about the elements; a wrong element
        // type fails later, when its state is read.
        @Suppress("UNCHECKED_CAST")
        val workInfo = value as List<WorkInfo>

        // The first finished work item decides the result; null while none has finished
        val plausibility =
            workInfo.firstNotNullOfOrNull {
                // Example: states [RUNNING, FAILED, SUCCEEDED] give false, because FAILED is met
                // first; [ENQUEUED] or an empty list give null.
                when (it.state) {
                    WorkInfo.State.SUCCEEDED -> true
                    WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> false
                    else -> null
                }
            }
        collector.emit(plausibility)
    }
}
