/*
 * Provider function that fetches a PingComponent from the Koin scope of the supplied
 * ComponentCallbacks on every invocation. It passes through the optional qualifier and parameters,
 * and Koin's declaration decides whether instances are shared.
 */
package org.tallemex.ui.navigation

import android.content.ComponentCallbacks
import org.tallemex.ping.PingComponent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RoutingFragmentSpecialInlinedInjectDefaultClosure5(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> PingComponent {

    override fun invoke(): PingComponent {
        return callbacks.getKoinScope()
            .get(PingComponent::class, qualifier, parameters)
    }
}
