/*
 * Supplier that looks up a FormattingComponent in the Koin scope tied to the given component
 * callbacks; the qualifier and parameters, either possibly null, are passed through unchanged on
 * every call.
 */
package org.tallemex.ui.main.tracking

import android.content.ComponentCallbacks
import org.tallemex.components.format.FormattingComponent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PoiDetailFragmentSpecialInlinedInjectDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> FormattingComponent {

    override fun invoke(): FormattingComponent {
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
