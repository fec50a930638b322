/*
 * Koin factory that creates a PoiViewModel, resolving its PoiRepository from the scope by class
 * and ignoring any caller parameters.
 */
package org.tallemex.ui

import org.tallemex.repository.poi.PoiRepository
import org.tallemex.ui.main.tracking.PoiViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x28 : (Scope, ParametersHolder) -> PoiViewModel {
    override fun invoke(scope: Scope, args: ParametersHolder): PoiViewModel = PoiViewModel(
        repository = scope.get(PoiRepository::class),
    )
}
