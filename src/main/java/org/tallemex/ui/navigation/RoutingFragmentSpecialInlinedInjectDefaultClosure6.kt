/*
 * Provider function that resolves a PingWrapper from the Koin scope of the given
 * ComponentCallbacks whenever it is called. It forwards the optional qualifier and parameter
 * supplier unchanged to Koin's get.
 */
package org.tallemex.ui.navigation

import android.content.ComponentCallbacks
import org.tallemex.components.ping.PingWrapper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RoutingFragmentSpecialInlinedInjectDefaultClosure6(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> PingWrapper {

    override fun invoke(): PingWrapper {
        return callbacks.getKoinScope()
            .get(PingWrapper::class, qualifier, parameters)
    }
}
