/*
 * Suspend block run from the unsaved-changes dialog. It saves the route when discard is false and
 * unsaves it when discard is true. It then runs originalAction after either branch.
 */
package org.tallemex.ui.navigation

import kotlinx.coroutines.CoroutineScope

class EditNavigationFragmentShowUnsavedChangesScreenMaterialDialogClosure1x2x1(
    private val discard: Boolean,
    private val fragment: EditNavigationFragment,
    private val originalAction: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!discard) {
            fragment.editModel.saveRoute(null)
        } else {
            fragment.editModel.unsaveRoute()
        }
        originalAction.invoke()
    }

}
