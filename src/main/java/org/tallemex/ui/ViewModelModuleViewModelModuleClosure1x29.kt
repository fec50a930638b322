/*
 * Koin factory that builds an AddressDetailViewModel with the SearchRepository found in the given
 * scope. The parameters holder is never read, so callers need to pass nothing.
 */
package org.tallemex.ui

import org.tallemex.repository.search.SearchRepository
import org.tallemex.ui.main.places.AddressDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x29 : (Scope, ParametersHolder) -> AddressDetailViewModel {
    override fun invoke(scope: Scope, args: ParametersHolder): AddressDetailViewModel = AddressDetailViewModel(
        searchRepository = scope.get(SearchRepository::class),
    )
}
