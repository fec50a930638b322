/*
 * A no-argument callback that passes false to the flow's onBackgroundLocationResult.
 */
package org.tallemex.ui.smarttracking

internal class SmartTrackingFlowStartBackgroundPermissionFlowClosure1x2(private val flow: SmartTrackingFlow) : () -> Unit {
    override fun invoke() {
        flow.onBackgroundLocationResult(false)
    }
}
