/*
 * Koin definition function producing a new PingViewModel from three scope lookups, each typed by
 * its constructor parameter.
 */
package org.tallemex.ui

import org.tallemex.ui.ping.PingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x47 : Function2<Scope, ParametersHolder, PingViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PingViewModel {
        // Construction runs only after all three arguments resolve.
        return PingViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
