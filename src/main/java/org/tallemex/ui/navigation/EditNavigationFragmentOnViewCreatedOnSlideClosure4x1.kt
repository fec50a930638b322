/*
 * Suspending block that turns a bottom sheet's slide offset into a visible height. It stores that
 * height on the fragment and uses it as the bottom padding of the map zoom.
 */
package org.tallemex.ui.navigation

import android.view.View
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope

internal class EditNavigationFragmentOnViewCreatedOnSlideClosure4x1(
    private val fragment: EditNavigationFragment,
    private val slideOffset: Float,
    private val bottomSheet: View
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Visible sheet height never drops below the info sheet's peek height
        val height = max(
            fragment.infoSheetBehaviour.peekHeight,
            (slideOffset * bottomSheet.height).roundToInt()
        )
        // For example, an offset of 0.25 on a 1000 px sheet gives 250, but a peek height of 300
        // raises the result to 300.
        fragment.currentBottomSheetHeight = height
        fragment.mapZoom.setPaddingBottom(height)
    }
}
