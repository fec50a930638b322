package org.tallemex.ui.navigation

import android.view.View
import android.view.ViewGroup

// Measured height of the view plus its top and bottom margins.
internal object RoutingFragmentUpdateInfoSheetPeekHeightClosure3 : Function1<View, Int> {
    override fun invoke(view: View): Int =
        view.measuredHeight +
                ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
}
