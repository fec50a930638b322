/*
 * Builds a new OfflineMapsViewModel for Koin on each invocation, taking its one constructor
 * dependency from the scope by the type that parameter expects.
 */
package org.tallemex.ui

import org.tallemex.ui.offline_maps.activity.OfflineMapsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x38 : Function2<Scope, ParametersHolder, OfflineMapsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OfflineMapsViewModel {
        return OfflineMapsViewModel(scope.get())
    }
}
