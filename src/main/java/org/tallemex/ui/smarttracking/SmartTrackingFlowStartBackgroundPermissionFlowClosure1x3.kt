/*
 * Invoking this callback passes false to the held flow's onBackgroundLocationResult method.
 */
package org.tallemex.ui.smarttracking

internal class SmartTrackingFlowStartBackgroundPermissionFlowClosure1x3(private val flow: SmartTrackingFlow) : () -> Unit {
    override fun invoke() {
        flow.onBackgroundLocationResult(false)
    }
}
