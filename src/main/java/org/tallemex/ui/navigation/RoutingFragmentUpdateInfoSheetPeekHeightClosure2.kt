package org.tallemex.ui.navigation

import android.view.View

// Accepts only the first two views, by index.
internal object RoutingFragmentUpdateInfoSheetPeekHeightClosure2 : Function2<Int, View, Boolean> {
    override fun invoke(
        index: Int,
        view: View,
    ): Boolean = index < 2
}
