/*
 * Koin factory for ReviewDialogViewModel that combines one scope-resolved dependency with the
 * Android context known to Koin.
 */
package org.tallemex.ui

import org.tallemex.ui.dialog.review.ReviewDialogViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x7 : Function2<Scope, ParametersHolder, ReviewDialogViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReviewDialogViewModel {
        // The second argument comes from androidContext(), which requires Koin to have been
        // started with an Android context.
        return ReviewDialogViewModel(
            scope.get(),
            scope.androidContext(),
        )
    }
}
