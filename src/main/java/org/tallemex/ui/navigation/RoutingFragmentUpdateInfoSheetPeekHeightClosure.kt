/*
 * Reports whether a view is visible. A view that is INVISIBLE or GONE gives false.
 */
package org.tallemex.ui.navigation

import android.view.View

internal object RoutingFragmentUpdateInfoSheetPeekHeightClosure : Function1<View, Boolean> {
    override fun invoke(view: View): Boolean = view.visibility == View.VISIBLE
}
