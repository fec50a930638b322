/*
 * Creates a LocationDetailViewModel from a Koin scope: invoke resolves eight collaborators by type
 * and passes them to the constructor in that order, ignoring the parameters holder.
 */
package org.tallemex.ui

import org.tallemex.components.format.FormattingComponent
import org.tallemex.components.location.LocationLiveData
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.repository.bikesharing.BikeSharingRepository
import org.tallemex.repository.favorites.FavoritesRepository
import org.tallemex.repository.layers.LayersRepository
import org.tallemex.repository.offline.FreeAreaRepository
import org.tallemex.repository.search.TourRepository
import org.tallemex.ui.main.places.LocationDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x18 : Function2<Scope, ParametersHolder, LocationDetailViewModel> {
    /**
     * Every lookup uses no qualifier and no parameters, so the unqualified LocationLiveData is
     * injected, and Koin throws if any of these types has no definition in the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = LocationDetailViewModel(
        scope.get<TourRepository>(null, null),
        scope.get<FreeAreaRepository>(null, null),
        scope.get<FavoritesRepository>(null, null),
        scope.get<BikeSharingRepository>(null, null),
        scope.get<LayersRepository>(null, null),
        scope.get<FormattingComponent>(null, null),
        scope.get<LocationLiveData>(null, null),
        scope.get<PremiumComponent>(null, null)
    )
}
