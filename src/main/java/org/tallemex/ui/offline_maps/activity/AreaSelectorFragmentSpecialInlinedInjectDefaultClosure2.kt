/*
 * Resolves FormattingComponent from the Koin scope of the given component callbacks. The qualifier
 * and the optional parameter factory are kept until invoke, so construction does no lookup.
 */
package org.tallemex.ui.offline_maps.activity

import android.content.ComponentCallbacks
import org.tallemex.components.format.FormattingComponent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AreaSelectorFragmentSpecialInlinedInjectDefaultClosure2(
    componentCallbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
) : Function0<FormattingComponent?> {
    private val componentCallbacks: ComponentCallbacks
    private val qualifier: Qualifier?
    private val parameters: (() -> ParametersHolder)?
    init {
        this.componentCallbacks = componentCallbacks
        this.qualifier = qualifier
        this.parameters = parameters
    }
    /**
     * Every invocation asks the scope anew, and whether the result is one shared instance depends
     * on the registration, not on this block.
     */
    override operator fun invoke(): FormattingComponent? {
        return componentCallbacks.getKoinScope().get(FormattingComponent::class,
            qualifier, parameters)
    }
}
