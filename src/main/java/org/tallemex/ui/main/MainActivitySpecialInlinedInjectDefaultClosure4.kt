/*
 * Resolves a SmartTrackingComponent from the Koin scope tied to the given callbacks, passing the
 * optional qualifier and parameter supplier through unchanged.
 */
package org.tallemex.ui.main

import android.content.ComponentCallbacks
import org.tallemex.components.smarttracking.SmartTrackingComponent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivitySpecialInlinedInjectDefaultClosure4(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SmartTrackingComponent {
    /**
     * Each call queries the scope again, and nothing is cached here.
     */
    override fun invoke() = callbacks.getKoinScope().get<SmartTrackingComponent>(qualifier, parameters)
}
