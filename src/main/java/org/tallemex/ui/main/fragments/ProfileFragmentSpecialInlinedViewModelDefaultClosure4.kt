/*
 * Resolves a CustomRouteListViewModel through Koin when invoked. The ComponentCallbacks provides
 * the Koin context, and the owner supplier decides which ViewModelStore holds the instance.
 */
package org.tallemex.ui.main.fragments

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import org.tallemex.ui.customroute.CustomRouteListViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ProfileFragmentSpecialInlinedViewModelDefaultClosure4(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    /**
     * The owner function is passed through uncalled, so Koin invokes it during the lookup.
     */
    override fun invoke(): ViewModel = callbacks.getViewModel(qualifier, CustomRouteListViewModel::class, owner, parameters)
}
