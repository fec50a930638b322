/*
 * Supplier that obtains the POI view model through Koin's getViewModel for the given component,
 * forwarding the stored qualifier, view model owner definition and nullable parameters each time
 * it is called.
 */
package org.tallemex.ui.main.tracking

import android.content.ComponentCallbacks
import org.koin.androidx.viewmodel.ViewModelOwnerDefinition
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PoiDetailFragmentSpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: ViewModelOwnerDefinition,
    private val parameters: ParametersDefinition?,
) : () -> PoiViewModel {
    override fun invoke(): PoiViewModel {
        return callbacks.getViewModel(qualifier, owner, parameters)
    }
}
