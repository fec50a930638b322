/*
 * Wraps a Koin shared view model lookup in a function object, so it can be passed wherever a () ->
 * LocationDetailViewModel is expected. Each call to invoke resolves LocationDetailViewModel for
 * the held fragment from the stored qualifier, owner supplier and optional parameters supplier.
 */
package org.tallemex.ui.main.tracking

import androidx.fragment.app.Fragment

import org.tallemex.ui.main.places.LocationDetailViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NavigationMapFragmentSpecialInlinedSharedViewModelDefaultClosure6(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> LocationDetailViewModel {
    override fun invoke(): LocationDetailViewModel {
        // The owner and parameters lambdas are not called here; they are handed to
        // getSharedViewModel as they are.
        return fragment.getSharedViewModel<LocationDetailViewModel>(qualifier, owner, parameters)
    }
}
