/*
 * Creates a TourSearchViewModel for Koin from one dependency resolved in the scope and the Android
 * context registered with Koin.
 */
package org.tallemex.ui

import org.tallemex.ui.tour.TourSearchViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x44 : Function2<Scope, ParametersHolder, TourSearchViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TourSearchViewModel {
        // androidContext() only succeeds when the Koin application was started with an Android
        // context.
        return TourSearchViewModel(
            scope.get(),
            scope.androidContext(),
        )
    }
}
