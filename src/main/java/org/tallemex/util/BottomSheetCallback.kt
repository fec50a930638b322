/*
 * Adapts a lambda to BottomSheetBehavior's callback and forwards only state changes; slide offsets
 * are dropped, so drag progress can't be tracked through it.
 */
package org.tallemex.util

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetCallback(
    private val callback: (bottomSheet: View, newState: Int) -> Unit
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        callback.invoke(bottomSheet, newState)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
