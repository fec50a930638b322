/*
 * Supplies a Koin ParametersHolder holding the single integer 3, built afresh on each call.
 */
package org.tallemex.ui.main.fragments

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal object ProfileFragmentTrackListViewModelClosure2 : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(3)
}
