/*
 * Creates a ProfileViewModel through the fragment's Koin scope, storing it in a back stack entry's
 * view model store so it follows that entry's lifetime.
 */
package org.tallemex.ui.main.fragments

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import org.tallemex.ui.profile.ProfileViewModel
import org.koin.androidx.navigation.getKoinScope
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.parameter.ParametersHolder

class SettingsFragmentSpecialInlinedKoinNavGraphViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val parameters: (() -> ParametersHolder)?,
    private val backStackEntry: Lazy<NavBackStackEntry>,
) : () -> ProfileViewModel {

    override fun invoke(): ProfileViewModel {
        // Passing the Lazy on defers resolving the back stack entry until the owner is invoked.
        return fragment.getKoinScope().getViewModel<ProfileViewModel>(
                owner = NavGraphViewModelOwner(backStackEntry),
                parameters = parameters,
        )
    }
}
