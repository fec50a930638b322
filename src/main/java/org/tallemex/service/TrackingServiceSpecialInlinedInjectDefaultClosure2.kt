/*
 * Resolves a TrackingComponent from the Koin scope of the held ComponentCallbacks whenever it is
 * invoked, so the dependency is fetched at first use.
 */
package org.tallemex.service

import android.content.ComponentCallbacks
import org.tallemex.components.tracking.TrackingComponent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TrackingServiceSpecialInlinedInjectDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    /**
     * The function type promises Any, and this override narrows it to TrackingComponent for
     * callers.
     */
    override fun invoke(): TrackingComponent {
        return callbacks.getKoinScope().get<TrackingComponent>(
            TrackingComponent::class,
            qualifier,
            parameters
        )
    }
}
