/*
 * Wraps a Koin view model lookup as a no-argument function, so each call resolves an
 * AddressDetailViewModel from the stored component callbacks, qualifier, owner supplier and
 * optional parameter supplier.
 */
package org.tallemex.ui.main.places

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Provides the address detail view model for the given component.
 */
class AddressDetailFragmentSpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // The owner and parameter suppliers are passed on as functions, so this call does not
        // evaluate them itself.
        return callbacks.getViewModel(qualifier, AddressDetailViewModel::class, owner, parameters)
    }
}
