/*
 * Computes a view's vertical footprint as its measured height plus its top and bottom margins.
 * Margins count as 0 when the view has no MarginLayoutParams. For example, 120 + 8 + 4 gives 132.
 * The view must already be measured.
 */
package org.tallemex.ui.navigation

import android.view.View
import android.view.ViewGroup

internal object EditNavigationFragmentUpdateInfoSheetPeekHeightClosure1x3 : (@JvmSuppressWildcards View) -> Int {
    override fun invoke(v: View): Int = v.measuredHeight + ((v.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
            ((v.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
}
