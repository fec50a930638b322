/*
 * Provides Koin with a new SignUpViewModel whose two dependencies are resolved from the scope.
 */
package org.tallemex.ui

import org.tallemex.ui.auth.SignUpViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x6 : Function2<Scope, ParametersHolder, SignUpViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SignUpViewModel {
        // Each argument's type comes from the constructor's parameter list.
        return SignUpViewModel(
            scope.get(),
            scope.get(),
        )
    }
}
