/*
 * Suspending callback that waits 200 ms and then has the fragment recompute its info sheet peek
 * height.
 */
package org.tallemex.ui.navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class RoutingFragmentOnViewCreatedClosure6x3(
    private val fragment: RoutingFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(200)
        fragment.updateInfoSheetPeekHeight()
    }
}
