/*
 * Boolean callback that shows the chip when true and removes it from the layout when false.
 */
package org.tallemex.ui.main.tracking

import android.view.View
import com.google.android.material.chip.Chip

internal class PoiDetailFragmentInitBikeSharingPickUpChipClosure1x2(
    private val chip: Chip
) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        chip.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
