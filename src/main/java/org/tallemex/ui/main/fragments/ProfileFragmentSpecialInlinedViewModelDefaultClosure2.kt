/*
 * Resolves an EventsViewModel through Koin on each invocation. It uses the stored qualifier, owner
 * supplier and parameters, so nothing is looked up until the supplier is called.
 */
package org.tallemex.ui.main.fragments

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import org.tallemex.ui.event.EventsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ProfileFragmentSpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    /**
     * A null qualifier selects the unqualified definition, and null parameters pass nothing extra
     * to the constructor.
     */
    override fun invoke(): ViewModel = callbacks.getViewModel(qualifier, EventsViewModel::class, owner, parameters)
}
