/*
 * Koin definition function that constructs a fresh FavoritePlacesViewModel from three dependencies
 * looked up in the given scope.
 */
package org.tallemex.ui

import org.tallemex.ui.favorites.places.FavoritePlacesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x39 : Function2<Scope, ParametersHolder, FavoritePlacesViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoritePlacesViewModel {
        // Each scope.get() infers its requested type from the argument position, and resolution
        // fails if the scope holds no matching definition.
        return FavoritePlacesViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
