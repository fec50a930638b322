/*
 * Gets an AnalyticsComponent from the Koin scope of the stored ComponentCallbacks at each invoke,
 * passing the qualifier and the optional parameters lambda through unchanged.
 */
package org.tallemex.service

import android.content.ComponentCallbacks
import org.tallemex.components.analytics.AnalyticsComponent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TrackingServiceSpecialInlinedInjectDefaultClosure11(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    /**
     * Nothing is cached here, so each call asks the scope again, and the scope decides whether the
     * same instance comes back.
     */
    override fun invoke(): AnalyticsComponent {
        return callbacks.getKoinScope().get<AnalyticsComponent>(
            AnalyticsComponent::class,
            qualifier,
            parameters
        )
    }
}
