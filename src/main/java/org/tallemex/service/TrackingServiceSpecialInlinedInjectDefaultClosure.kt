/*
 * Looks up a RoutingComponent in the Koin scope of the stored ComponentCallbacks on every invoke,
 * so the lookup runs when first used, not when the object is built.
 */
package org.tallemex.service

import android.content.ComponentCallbacks
import org.tallemex.components.routing.RoutingComponent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TrackingServiceSpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    /**
     * The return type narrows the Any of the function type, so callers get RoutingComponent
     * directly.
     */
    override fun invoke(): RoutingComponent {
        return callbacks.getKoinScope().get<RoutingComponent>(
            RoutingComponent::class,
            qualifier,
            parameters
        )
    }
}
