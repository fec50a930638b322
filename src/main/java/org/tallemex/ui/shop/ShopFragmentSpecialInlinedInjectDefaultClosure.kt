/*
 * Resolves a FormattingComponent on demand from the Koin scope of the given component callbacks,
 * passing the optional qualifier and parameter supplier through unchanged.
 */
package org.tallemex.ui.shop

import android.content.ComponentCallbacks
import org.tallemex.components.format.FormattingComponent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ShopFragmentSpecialInlinedInjectDefaultClosure(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : () -> FormattingComponent {
    /**
     * The lookup runs on every invoke rather than at construction, so Koin must be started and the
     * definition available whenever this is called.
     */
    override fun invoke(): FormattingComponent =
            callbacks.getKoinScope().get(FormattingComponent::class, qualifier, parameters)
}
