/*
 * Looks up an AutoStopComponent in the Koin scope of the held ComponentCallbacks at every invoke,
 * passing the qualifier and parameters lambda given when it was built.
 */
package org.tallemex.service

import android.content.ComponentCallbacks
import org.tallemex.components.smarttracking.AutoStopComponent
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TrackingServiceSpecialInlinedInjectDefaultClosure6(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    /**
     * The override narrows the Any of the function type, so callers get an AutoStopComponent
     * without a cast.
     */
    override fun invoke(): AutoStopComponent {
        return callbacks.getKoinScope().get<AutoStopComponent>(
            AutoStopComponent::class,
            qualifier,
            parameters
        )
    }
}
