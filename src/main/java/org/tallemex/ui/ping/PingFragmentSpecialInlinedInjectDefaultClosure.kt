/*
 * Looks up an AnalyticsComponent in the Koin scope of the given callbacks on each call, passing on
 * the optional qualifier and parameters.
 */
package org.tallemex.ui.ping

import android.content.ComponentCallbacks
import org.tallemex.components.analytics.AnalyticsComponent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PingFragmentSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AnalyticsComponent {
    /**
     * Nothing is cached here, so every call does a new lookup.
     */
    override fun invoke() =
        callbacks.getKoinScope().get<AnalyticsComponent>(qualifier, parameters)
}
