/*
 * Callback that calls the fragment's handleStartNavigation with true each time it is invoked.
 */
package org.tallemex.ui.navigation

internal class EditNavigationFragmentHandleStartNavigationClosure1x1(
    private val fragment: EditNavigationFragment
) : () -> Unit {
    override fun invoke() {
        fragment.handleStartNavigation(true)
    }
}
