/*
 * Suspending block that sets the picker sheet's peek height, with the second argument true.
 */
package org.tallemex.ui.navigation

import kotlinx.coroutines.CoroutineScope

internal class EditNavigationFragmentOnViewCreatedClosure28x1(
    private val fragment: EditNavigationFragment,
    private val peekHeight: Int?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // peekHeight must not be null here, because !! throws NullPointerException.
        fragment.pickerSheetBehaviour.setPeekHeight(peekHeight!!, true)
    }
}
