/*
 * Holds the rows and the action button state for one render of the dialog.
 */
package org.tallemex.ui.dialog.ping

data class PingChooseCategoryScreenDialogWrapper(
    val layouts: List<PingChooseCategoryScreen>,
    val saveButtonActive: Boolean,
    val saveButtonText: Int,
)
