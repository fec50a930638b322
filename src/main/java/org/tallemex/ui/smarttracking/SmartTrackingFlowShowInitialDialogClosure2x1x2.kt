/*
 * Invoking this callback resumes the held Boolean continuation with false, ending its suspension.
 */
package org.tallemex.ui.smarttracking

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SmartTrackingFlowShowInitialDialogClosure2x1x2(private val continuation: Continuation<Boolean>) : () -> Unit {
    override fun invoke() {
        continuation.resume(false)
    }
}
