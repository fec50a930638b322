/*
 * Gets a SmartTrackingComponent from the Koin scope of the stored ComponentCallbacks each time it
 * is invoked, so the lookup happens at use time.
 */
package org.tallemex.service

import android.content.ComponentCallbacks
import org.tallemex.components.smarttracking.SmartTrackingComponent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TrackingServiceSpecialInlinedInjectDefaultClosure5(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    /**
     * A null qualifier selects the unqualified definition, and a null parameters lambda means Koin
     * receives no injection parameters.
     */
    override fun invoke(): SmartTrackingComponent {
        return callbacks.getKoinScope().get<SmartTrackingComponent>(
            SmartTrackingComponent::class,
            qualifier,
            parameters
        )
    }
}
