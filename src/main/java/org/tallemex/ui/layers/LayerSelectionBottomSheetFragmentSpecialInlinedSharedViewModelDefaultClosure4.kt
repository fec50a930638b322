/*
 * Resolves a NavigationMapViewModel through Koin's getSharedViewModel, stored in whatever owner
 * the supplied function returns, so fragments that share that owner get one instance.
 */
package org.tallemex.ui.layers

import androidx.fragment.app.Fragment
import org.tallemex.ui.main.tracking.NavigationMapViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LayerSelectionBottomSheetFragmentSpecialInlinedSharedViewModelDefaultClosure4(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?,
) : () -> NavigationMapViewModel {
    /**
     * The owner function and optional parameters function are handed to Koin as they are, not
     * called here.
     */
    override fun invoke(): NavigationMapViewModel {
        return fragment.getSharedViewModel(
            qualifier,
            NavigationMapViewModel::class,
            owner,
            parameters
        )
    }
}
