/*
 * Suspending callback that waits half a second, then collapses the fragment's info sheet. Only
 * after that does it stop the sheet from being hidden.
 */
package org.tallemex.ui.navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.tallemex.collapse

internal class RoutingFragmentOnViewCreatedClosure6x1(
    private val fragment: RoutingFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        fragment.infoSheetBehaviour.collapse()
        fragment.infoSheetBehaviour.isHideable = false
    }
}
