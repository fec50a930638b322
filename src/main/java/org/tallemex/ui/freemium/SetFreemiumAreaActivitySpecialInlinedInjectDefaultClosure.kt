/*
 * Supplies a FreemiumViewModel on each call by resolving it from the Koin scope of the given
 * component, passing the optional qualifier and parameters straight through.
 */
package org.tallemex.ui.freemium

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SetFreemiumAreaActivitySpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> FreemiumViewModel {
    override fun invoke(): FreemiumViewModel {
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
