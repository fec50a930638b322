/*
 * Lazily supplies the navigation back stack entry for the stored graph id, found through the
 * fragment's navigation controller.
 */
package org.tallemex.ui.main.fragments

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class ProfileFragmentSpecialInlinedKoinNavGraphViewModelDefaultClosure(
    private val fragment: Fragment,
    private val navGraphId: Int
) : () -> NavBackStackEntry {
    /**
     * getBackStackEntry throws if that graph is not on the back stack, so only invoke this while
     * the graph is active.
     */
    override fun invoke(): NavBackStackEntry = fragment
        .findNavController()
        .getBackStackEntry(navGraphId)
}
