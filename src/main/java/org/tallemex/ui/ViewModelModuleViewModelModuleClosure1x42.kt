/*
 * Constructs a FavoriteTracksViewModel for Koin, resolving its three constructor arguments one by
 * one from the scope.
 */
package org.tallemex.ui

import org.tallemex.ui.favorites.tracks.FavoriteTracksViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x42 : Function2<Scope, ParametersHolder, FavoriteTracksViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoriteTracksViewModel {
        // Every get() is typed from its argument position, so the constructor's parameter types
        // decide what is fetched.
        return FavoriteTracksViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
