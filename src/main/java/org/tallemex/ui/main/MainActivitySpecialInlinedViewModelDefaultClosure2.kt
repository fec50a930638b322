/*
 * Obtains the MainViewModel through Koin's getViewModel, with the owner supplier choosing whose
 * ViewModel store holds it.
 */
package org.tallemex.ui.main

import android.content.ComponentCallbacks
import org.tallemex.ui.main.viewmodels.MainViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivitySpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> MainViewModel {
    /**
     * Repeated calls with the same owner get back the instance already in that owner's store.
     */
    override fun invoke() = callbacks.getViewModel<MainViewModel>(qualifier, owner, parameters)
}
