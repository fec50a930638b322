/*
 * Constructs a SignInViewModel for Koin, taking both constructor arguments from the scope by type.
 */
package org.tallemex.ui

import org.tallemex.ui.auth.SignInViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x5 : Function2<Scope, ParametersHolder, SignInViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignInViewModel {
        // Resolution fails if either requested type is undefined.
        return SignInViewModel(
            scope.get(),
            scope.get(),
        )
    }
}
