/*
 * Coil image target that sets a loaded drawable as a chip's icon; error and start callbacks leave
 * the chip as it is.
 */
package org.tallemex.ui.main.tracking

import android.graphics.drawable.Drawable
import coil.target.Target
import com.google.android.material.chip.Chip

class PoiDetailFragmentInitActionChipsLambdaLambdaInlinedTargetDefaultClosure21x20x1(
    private val actionChip: Chip
) : Target {

    override fun onSuccess(result: Drawable) {
        actionChip.chipIcon = result
    }
    override fun onError(error: Drawable?) {}
    override fun onStart(placeholder: Drawable?) {}
}
