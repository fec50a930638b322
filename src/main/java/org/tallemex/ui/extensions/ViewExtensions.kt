/*
 * Pads a view so its content clears system bars, the display cutout, the navigation bar and the
 * keyboard. It only adjusts the top and bottom edges.
 */
package org.tallemex.ui.extensions

import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

fun View.applyEdgeToEdgeInsets() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val displayCutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime())

        // Uses the largest inset per edge. For example, a status bar of 24 and a cutout of 32 give
        // a top of 32, and a keyboard of 300 beats a navigation bar of 48 at the bottom.
        val top = maxOf(systemBars.top, displayCutout.top, navigationBars.top, ime.top)
        val bottom = maxOf(systemBars.bottom, displayCutout.bottom, navigationBars.bottom, ime.bottom)

        // Replaces any existing top and bottom padding rather than adding to it. Left and right
        // padding are left as they are.
        view.updatePadding(top = top, bottom = bottom)

        // Returning the insets unconsumed lets child views receive them too.
        insets
    }

    // Asks for an insets pass now so the listener runs without waiting for the next inset change.
    ViewCompat.requestApplyInsets(this)
}
