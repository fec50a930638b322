package org.tallemex.ui

import org.tallemex.components.search.CommandComponent
import org.tallemex.components.location.LocationCache
import org.tallemex.components.search.SearchComponent
import org.tallemex.repository.search.SearchHistoryRepository
import org.tallemex.repository.search.SearchRepository
import org.tallemex.ui.search.SearchViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x8 : Function2<Scope, ParametersHolder, SearchViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchViewModel {
        return SearchViewModel(
            scope.androidContext(),
            scope.get<SearchRepository>(),
            scope.get<SearchHistoryRepository>(),
            scope.get<SearchComponent>(),
            scope.get<LocationCache>(),
            scope.get<CommandComponent>(),
        )
    }
}
