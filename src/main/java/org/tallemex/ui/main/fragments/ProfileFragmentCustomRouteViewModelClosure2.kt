/*
 * Builds a Koin parameter holder containing only the integer 3, freshly created on every call.
 */
package org.tallemex.ui.main.fragments

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal object ProfileFragmentCustomRouteViewModelClosure2 : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return parametersOf(3)
    }
}
