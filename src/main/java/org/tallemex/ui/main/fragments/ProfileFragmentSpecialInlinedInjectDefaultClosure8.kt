/*
 * Resolves a FormattingComponent from the Koin scope of the held component callbacks on every
 * invocation.
 */
package org.tallemex.ui.main.fragments

import android.content.ComponentCallbacks
import org.tallemex.components.format.FormattingComponent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProfileFragmentSpecialInlinedInjectDefaultClosure8(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<Any?> {
    override fun invoke():Any {
        // The lookup runs again on each call with the stored qualifier and parameter factory, and
        // any failure Koin reports while resolving reaches the caller.
        return callbacks.getKoinScope().get(FormattingComponent::class, qualifier, parameters)
    }
}
