/*
 * Keeps the first two children by index when useBikeSharing is true, otherwise the first three; a
 * null value counts as false.
 */
package org.tallemex.ui.navigation

import android.view.View

internal class EditNavigationFragmentUpdateInfoSheetPeekHeightClosure1x2(private val fragment: EditNavigationFragment) : (Int, @JvmSuppressWildcards View) -> Boolean {
    override fun invoke(index: Int, view: View): Boolean = index < if (fragment.editModel.useBikeSharing.value == true) 2 else 3
}
