/*
 * Suspend block that leaves the edit screen. If editModel.needsSaving(false) is true, it shows the
 * unsaved-changes screen and passes it a closure that holds the same fragment. Otherwise it
 * navigates up at once.
 */
package org.tallemex.ui.navigation

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope

class EditNavigationFragmentOnViewCreatedClosure53x1x1(private val fragment: EditNavigationFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.editModel.needsSaving(false)) {
            fragment.showUnsavedChangesScreen(
                EditNavigationFragmentOnViewCreatedClosure53x1x1x1(fragment)
            )
        } else {
            fragment.findNavController().navigateUp()
        }
    }

}
