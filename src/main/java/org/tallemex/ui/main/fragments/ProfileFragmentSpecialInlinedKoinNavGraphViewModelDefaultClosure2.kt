/*
 * Produces a ProfileViewModel scoped to a navigation graph: when invoked, it takes the fragment's
 * Koin scope and asks it for a ProfileViewModel held in the back-stack entry's ViewModelStore,
 * passing along any optional parameters.
 */
package org.tallemex.ui.main.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import org.tallemex.ui.profile.ProfileViewModel
import org.koin.androidx.navigation.getKoinScope
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.parameter.ParametersDefinition

class ProfileFragmentSpecialInlinedKoinNavGraphViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val parameters: ParametersDefinition?,
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : () -> ViewModel {
    /**
     * The lazy back-stack entry is handed over unread and is resolved only when the owner wrapping
     * it is invoked.
     */
    override fun invoke(): ViewModel = fragment
        .getKoinScope()
        .getViewModel(
            owner = KoinNavGraphViewModelOwner(
                backStackEntryDelegate
            ),
            clazz = ProfileViewModel::class,
            parameters = parameters
        )
}
