/*
 * Pads a view clear of system bars, cutouts, navigation bars and the keyboard on every side except
 * the top, which keeps its initial padding.
 */
package org.tallemex

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat

object NoTopInset : InsetPolicy {
  override fun apply(view: View, insets: WindowInsetsCompat, initial: Rect): WindowInsetsCompat {
    val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    val displayCutoutInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
    val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
    val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
    // Each side adds the largest of the four insets rather than their sum, so a 48 navigation bar
    // and a 300 keyboard give the initial bottom plus 300.
    view.setPadding(
      initial.left + maxOf(systemInsets.left, displayCutoutInsets.left, navBarInsets.left, imeInsets.left),
      initial.top,
      initial.right + maxOf(systemInsets.right, displayCutoutInsets.right, navBarInsets.right, imeInsets.right),
      initial.bottom + maxOf(systemInsets.bottom, displayCutoutInsets.bottom, navBarInsets.bottom, imeInsets.bottom)
    )
    return insets
  }
}
