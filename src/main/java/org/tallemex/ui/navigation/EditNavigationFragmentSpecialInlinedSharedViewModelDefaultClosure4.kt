/*
 * Same shared lookup as the MainViewModel factory, here resolving LocationDetailViewModel. The
 * owner supplier decides which store holds the instance, so screens that share that owner see one
 * LocationDetailViewModel.
 */
package org.tallemex.ui.navigation

import androidx.fragment.app.Fragment
import org.tallemex.ui.main.places.LocationDetailViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class EditNavigationFragmentSpecialInlinedSharedViewModelDefaultClosure4(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> LocationDetailViewModel {
    override fun invoke(): LocationDetailViewModel {
        // The qualifier and parameters may be null and are handed to Koin as they are.
        return fragment.getSharedViewModel(
            qualifier,
            LocationDetailViewModel::class,
            owner,
            parameters
        )
    }

}
