/*
 * Koin factory for LayerSettingsViewModel. It resolves the same LayersRepository type that the
 * layer list view model uses and ignores caller parameters.
 */
package org.tallemex.ui

import org.tallemex.repository.layers.LayersRepository
import org.tallemex.ui.layers.LayerSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x37 : (Scope, ParametersHolder) -> LayerSettingsViewModel {
    override fun invoke(scope: Scope, args: ParametersHolder): LayerSettingsViewModel = LayerSettingsViewModel(
        layersRepository = scope.get(LayersRepository::class)
    )
}
