/*
 * Applies the smart tracking flow's outcome: logs it, stores whether smart tracking is now
 * enabled, and passes the result with the prior state to the activation handler.
 */
package org.tallemex.ui.main.tracking

import kotlinx.coroutines.CoroutineScope
import org.tallemex.components.smarttracking.SmartTrackingConnection
import org.tallemex.ui.smarttracking.SmartTrackingFlow
import timber.log.Timber

internal class NavigationMapFragmentOnViewCreatedClosure3x1(
    private val result: SmartTrackingFlow.Result,
    private val fragment: NavigationMapFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Timber.d("Smart flow returned $result")

        // Captured before the setting is overwritten, since the handler receives the previous
        // value.
        val wasEnabled = fragment.settings.isSmartTrackingEnabled
        // Any result other than SUCCESS disables smart tracking.
        val isEnabled = result == SmartTrackingFlow.Result.SUCCESS
        fragment.settings.isSmartTrackingEnabled = isEnabled

        SmartTrackingConnection.processActivationResult(
            fragment.requireContext(),
            fragment.analytics,
            result,
            wasEnabled,
        )
    }
}
