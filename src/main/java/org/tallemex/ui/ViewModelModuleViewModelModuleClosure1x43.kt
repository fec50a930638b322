/*
 * Koin definition function for PurchaseViewModel.
 */
package org.tallemex.ui

import org.tallemex.ui.shop.purchase.PurchaseViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelModuleViewModelModuleClosure1x43 : Function2<Scope, ParametersHolder, PurchaseViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PurchaseViewModel {
        // The constructor takes no arguments, so nothing is read from the scope and each call
        // simply returns a fresh instance.
        return PurchaseViewModel()
    }
}
