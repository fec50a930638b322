/*
 * Koin factory for FavoritesListBaseViewModel that resolves two constructor dependencies from the
 * scope and returns a new instance per call.
 */
package org.tallemex.ui

import org.tallemex.ui.favorites.FavoritesListBaseViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x41 : Function2<Scope, ParametersHolder, FavoritesListBaseViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoritesListBaseViewModel {
        // The requested types follow the constructor's parameter types.
        return FavoritesListBaseViewModel(
            scope.get(),
            scope.get(),
        )
    }
}
