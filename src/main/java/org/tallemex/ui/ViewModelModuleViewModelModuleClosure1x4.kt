/*
 * Creates an AuthViewModel for Koin, pulling both constructor arguments out of the scope by their
 * expected types.
 */
package org.tallemex.ui

import org.tallemex.ui.auth.AuthViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x4 : Function2<Scope, ParametersHolder, AuthViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthViewModel {
        // Both lookups happen in argument order before the constructor runs.
        return AuthViewModel(
            scope.get(),
            scope.get(),
        )
    }
}
