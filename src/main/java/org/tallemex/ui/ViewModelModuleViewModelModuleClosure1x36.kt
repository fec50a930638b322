/*
 * Koin factory that creates a LayerListViewModel backed by the LayersRepository resolved from the
 * given scope, without reading any caller parameters.
 */
package org.tallemex.ui

import org.tallemex.repository.layers.LayersRepository
import org.tallemex.ui.layers.LayerListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x36 : (Scope, ParametersHolder) -> LayerListViewModel {
    override fun invoke(scope: Scope, args: ParametersHolder): LayerListViewModel = LayerListViewModel(
        layersRepository = scope.get(LayersRepository::class)
    )
}
