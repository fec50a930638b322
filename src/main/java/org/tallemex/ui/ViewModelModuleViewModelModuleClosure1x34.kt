/*
 * Koin factory that constructs an AreaDetailViewModel, supplying its areaRepository with the
 * FreeAreaRepository resolved from the scope. Caller parameters are not used.
 */
package org.tallemex.ui

import org.tallemex.repository.offline.FreeAreaRepository
import org.tallemex.ui.main.places.AreaDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x34 : (Scope, ParametersHolder) -> AreaDetailViewModel {
    override fun invoke(scope: Scope, args: ParametersHolder): AreaDetailViewModel = AreaDetailViewModel(
        areaRepository = scope.get(FreeAreaRepository::class)
    )
}
