/*
 * Suspending block that waits 500 ms, collapses the info sheet, and then makes it not hideable.
 */
package org.tallemex.ui.navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.tallemex.collapse

internal class EditNavigationFragmentOnViewCreatedClosure39x2(
    private val fragment: EditNavigationFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        fragment.infoSheetBehaviour.collapse()
        // This runs after the collapse, so the sheet stays collapsed and cannot then be hidden.
        fragment.infoSheetBehaviour.isHideable = false
    }
}
