/*
 * A no-argument callback that calls requestBackgroundLocationPermission on the held flow.
 */
package org.tallemex.ui.smarttracking

internal class SmartTrackingFlowStartBackgroundPermissionFlowClosure1x1(private val flow: SmartTrackingFlow) : () -> Unit {
    override fun invoke() {
        flow.requestBackgroundLocationPermission()
    }
}
