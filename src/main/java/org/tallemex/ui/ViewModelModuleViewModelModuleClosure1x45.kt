/*
 * Koin factory that builds a LayerSelectionBottomSheetViewModel around a single dependency fetched
 * from the scope.
 */
package org.tallemex.ui

import org.tallemex.ui.layers.LayerSelectionBottomSheetViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x45 : Function2<Scope, ParametersHolder, LayerSelectionBottomSheetViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LayerSelectionBottomSheetViewModel {
        // The scope is asked for whatever type the constructor's only parameter declares, and
        // construction fails if none is defined.
        return LayerSelectionBottomSheetViewModel(
            scope.get(),
        )
    }
}
