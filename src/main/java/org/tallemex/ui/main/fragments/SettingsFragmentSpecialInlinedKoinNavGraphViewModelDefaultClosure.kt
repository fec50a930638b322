/*
 * Looks up a navigation graph's back stack entry by id via the fragment's NavController, which
 * throws when that id is absent from the back stack.
 */
package org.tallemex.ui.main.fragments

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class SettingsFragmentSpecialInlinedKoinNavGraphViewModelDefaultClosure(private val fragment: Fragment, private val navGraphId: Int) : () -> NavBackStackEntry {

    override fun invoke(): NavBackStackEntry {
        return fragment.findNavController().getBackStackEntry(navGraphId)
    }
}
