/*
 * Each time it is invoked, uses Koin to supply the fragment's BikeSharingStationsListViewModel.
 * The lookup uses the given qualifier and parameters and the owner returned by owner() at that
 * moment, whose ViewModel store decides which instance is shared.
 */
package org.tallemex.ui.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.tallemex.ui.bikesharing.BikeSharingStationsListViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class EditNavigationFragmentSpecialInlinedSharedViewModelDefaultClosure6(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    override fun invoke(): ViewModel = fragment.getSharedViewModel<BikeSharingStationsListViewModel>(qualifier, owner, parameters)
}
