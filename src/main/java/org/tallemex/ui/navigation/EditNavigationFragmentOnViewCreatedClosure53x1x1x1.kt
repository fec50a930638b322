/*
 * Callback that moves one step up from the fragment's current navigation destination.
 */
package org.tallemex.ui.navigation

import androidx.navigation.fragment.findNavController

internal class EditNavigationFragmentOnViewCreatedClosure53x1x1x1(
    private val fragment: EditNavigationFragment
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigateUp()
    }
}
