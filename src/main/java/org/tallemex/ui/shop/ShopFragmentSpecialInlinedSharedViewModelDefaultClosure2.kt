/*
 * Fetches the MainViewModel shared through the owner that the owner function supplies, forwarding
 * the optional qualifier and parameter supplier to Koin.
 */
package org.tallemex.ui.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.tallemex.ui.main.viewmodels.MainViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ShopFragmentSpecialInlinedSharedViewModelDefaultClosure2(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val owner: () -> ViewModelOwner,
        private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * The result is typed as the ViewModel supertype even though MainViewModel is requested, so
     * callers must cast it back.
     */
    override fun invoke(): ViewModel =
            fragment.getSharedViewModel(qualifier, MainViewModel::class, owner, parameters)
}
