/*
 * Keeps only views that are currently VISIBLE; INVISIBLE and GONE views give false.
 */
package org.tallemex.ui.navigation

import android.view.View

internal object EditNavigationFragmentUpdateInfoSheetPeekHeightClosure1x1 : (@JvmSuppressWildcards View) -> Boolean {
    override fun invoke(view: View): Boolean = view.visibility == View.VISIBLE
}
