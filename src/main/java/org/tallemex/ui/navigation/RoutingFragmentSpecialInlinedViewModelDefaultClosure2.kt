/*
 * Resolves a RoutingViewModel through Koin. Each invoke calls getViewModel on the stored component
 * callbacks, passing the stored qualifier, the owner provider and the parameters provider
 * unchanged, with the class fixed to RoutingViewModel.
 */
package org.tallemex.ui.navigation

import android.content.ComponentCallbacks
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

class RoutingFragmentSpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: () -> ParametersHolder,
) : Function0<RoutingViewModel> {
    override fun invoke(): RoutingViewModel =
        callbacks.getViewModel(
            qualifier,
            RoutingViewModel::class,
            owner,
            parameters,
        )
}
