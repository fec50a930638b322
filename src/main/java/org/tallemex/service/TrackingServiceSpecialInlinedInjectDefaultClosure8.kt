/*
 * Fetches a SmartTrackingLogger from the Koin scope of the held ComponentCallbacks whenever it is
 * invoked, with the qualifier and optional parameters set at construction.
 */
package org.tallemex.service

import android.content.ComponentCallbacks
import org.tallemex.components.smarttracking.SmartTrackingLogger
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TrackingServiceSpecialInlinedInjectDefaultClosure8(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    /**
     * No result is kept, so every call goes back to the scope, and any lookup failure is raised
     * from here.
     */
    override fun invoke(): SmartTrackingLogger {
        return callbacks.getKoinScope().get<SmartTrackingLogger>(
            SmartTrackingLogger::class,
            qualifier,
            parameters
        )
    }
}
