/*
 * A suspending callback that ignores its coroutine scope and hands the stored Result to the stored
 * callback.
 */
package org.tallemex.ui.smarttracking

import kotlinx.coroutines.CoroutineScope

internal class SmartTrackingFlowStopExecutionClosure(
    private val callback: (SmartTrackingFlow.Result) -> Unit,
    private val result: SmartTrackingFlow.Result
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback(result)
    }
}
