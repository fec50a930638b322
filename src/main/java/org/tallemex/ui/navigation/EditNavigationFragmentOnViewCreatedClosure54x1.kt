/*
 * Suspend block that follows the same leave-or-ask flow. With unsaved changes, the unsaved-changes
 * screen receives a lambda that navigates up. So navigateUp runs either at once or from that
 * lambda.
 */
package org.tallemex.ui.navigation

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope

class EditNavigationFragmentOnViewCreatedClosure54x1(private val fragment: EditNavigationFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        if (fragment.editModel.needsSaving(false)) {
            fragment.showUnsavedChangesScreen {
                fragment.findNavController().navigateUp()
            }
        } else {
            fragment.findNavController().navigateUp()
        }
    }

}
