/*
 * Supplies Koin with a newly built FavoriteToursViewModel, whose two constructor arguments come
 * from type-inferred scope lookups.
 */
package org.tallemex.ui

import org.tallemex.ui.favorites.tours.FavoriteToursViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x40 : Function2<Scope, ParametersHolder, FavoriteToursViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoriteToursViewModel {
        // A missing definition for either type stops construction.
        return FavoriteToursViewModel(
            scope.get(),
            scope.get(),
        )
    }
}
