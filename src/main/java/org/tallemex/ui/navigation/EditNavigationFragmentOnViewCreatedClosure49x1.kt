/*
 * Handler for a text dialog result that stores confirmed text as the saved route name.
 */
package org.tallemex.ui.navigation

import org.tallemex.ui.dialog.EditTextDialog

internal class EditNavigationFragmentOnViewCreatedClosure49x1(
    private val fragment: EditNavigationFragment
) : (EditTextDialog.EditTextResult) -> Unit {
    override fun invoke(result: EditTextDialog.EditTextResult) {
        // Any other result type is ignored, so the name stays unchanged.
        if (result is EditTextDialog.Confirmed) {
            fragment.editModel.setSavedRouteName(result.text)
        }
    }
}
