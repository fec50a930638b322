/*
 * Wraps a Koin view model lookup for PopupHostViewModel in a function object. Each call to invoke
 * asks Koin through the held ComponentCallbacks, using the stored qualifier, owner supplier and
 * optional parameters supplier.
 */
package org.tallemex.ui.main.tracking

import android.content.ComponentCallbacks

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NavigationMapFragmentSpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> PopupHostViewModel {
    override fun invoke(): PopupHostViewModel {
        // This class never calls the owner or parameters suppliers itself; getViewModel receives
        // them as they are.
        return callbacks.getViewModel<PopupHostViewModel>(qualifier, owner, parameters)
    }
}
