/*
 * Builds a BikeSharingStationsListViewModel for Koin by resolving three constructor dependencies
 * from the scope.
 */
package org.tallemex.ui

import org.tallemex.ui.bikesharing.BikeSharingStationsListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x46 : Function2<Scope, ParametersHolder, BikeSharingStationsListViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BikeSharingStationsListViewModel {
        // The lookups run left to right, each typed by its position, and any unresolved type
        // aborts construction before the view model exists.
        return BikeSharingStationsListViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
