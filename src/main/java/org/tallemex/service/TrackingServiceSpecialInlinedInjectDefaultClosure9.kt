/*
 * Gets a PingWrapper from the Koin scope of the stored ComponentCallbacks each time it is invoked,
 * so the dependency is fetched when first used.
 */
package org.tallemex.service

import android.content.ComponentCallbacks
import org.tallemex.components.ping.PingWrapper
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TrackingServiceSpecialInlinedInjectDefaultClosure9(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    /**
     * The return type narrows Any to PingWrapper, and a null qualifier selects the unqualified
     * definition.
     */
    override fun invoke(): PingWrapper {
        return callbacks.getKoinScope().get<PingWrapper>(
            PingWrapper::class,
            qualifier,
            parameters
        )
    }
}
