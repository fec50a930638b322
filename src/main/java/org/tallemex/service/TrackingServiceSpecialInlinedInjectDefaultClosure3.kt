/*
 * Produces a NotificationComponent by asking the Koin scope of the stored ComponentCallbacks at
 * every invoke, with the qualifier and parameters supplied at construction.
 */
package org.tallemex.service

import android.content.ComponentCallbacks
import org.tallemex.components.notifications.NotificationComponent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TrackingServiceSpecialInlinedInjectDefaultClosure3(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    /**
     * Because the lookup sits inside invoke, building this object never touches Koin, and any
     * missing definition shows up here.
     */
    override fun invoke(): NotificationComponent {
        return callbacks.getKoinScope().get<NotificationComponent>(
            NotificationComponent::class,
            qualifier,
            parameters
        )
    }
}
