/*
 * Resolves a LayerSelectionBottomSheetViewModel from Koin for the given component, selected by the
 * optional qualifier and stored in the owner the supplied function returns.
 */
package org.tallemex.ui.layers

import android.content.ComponentCallbacks
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LayerSelectionBottomSheetFragmentSpecialInlinedViewModelDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?,
) : () -> LayerSelectionBottomSheetViewModel {
    /**
     * Each call asks Koin again, so the owner function decides whether a stored instance is reused
     * or a new one is built.
     */
    override fun invoke(): LayerSelectionBottomSheetViewModel {
        return callbacks.getViewModel(
            qualifier,
            LayerSelectionBottomSheetViewModel::class,
            owner,
            parameters
        )
    }
}
