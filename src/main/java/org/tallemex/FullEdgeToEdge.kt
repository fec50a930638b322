/*
 * Pads a view by its starting padding plus, per side, the largest of the system bar, cutout,
 * navigation bar and keyboard insets, and returns the insets unchanged.
 */
package org.tallemex

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

object FullEdgeToEdge : InsetPolicy {
	override fun apply(view: View, insets: WindowInsetsCompat, initial: Rect): WindowInsetsCompat {
		val system = insets.getInsets(WindowInsetsCompat.Type.systemBars())
		val cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
		val nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
		val ime = insets.getInsets(WindowInsetsCompat.Type.ime())

		// For example, a bottom navigation inset of 48 and keyboard inset of 300 give bottom
		// padding of initial plus 300.
		val left = maxOf(system.left, cutout.left, nav.left, ime.left)
		val top = maxOf(system.top, cutout.top, nav.top, ime.top)
		val right = maxOf(system.right, cutout.right, nav.right, ime.right)
		val bottom = maxOf(system.bottom, cutout.bottom, nav.bottom, ime.bottom)

		// Adding to the initial padding rather than the current one keeps repeated inset passes
		// from stacking.
		view.updatePadding(
			left = initial.left + left,
			top = initial.top + top,
			right = initial.right + right,
			bottom = initial.bottom + bottom
		)
		return insets
	}
}
