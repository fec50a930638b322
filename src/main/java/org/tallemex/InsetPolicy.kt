/*
 * Single-method strategy for applying window insets to a view given its initial padding.
 */
package org.tallemex

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat

fun interface InsetPolicy {
	fun apply(view: View, insets: WindowInsetsCompat, initialPadding: Rect): WindowInsetsCompat
}
