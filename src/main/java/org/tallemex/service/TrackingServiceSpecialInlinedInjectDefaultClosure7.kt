/*
 * Resolves a WidgetCache from the Koin scope of the stored ComponentCallbacks on each invoke; the
 * class is internal, so only its own module can use it.
 */
package org.tallemex.service

import android.content.ComponentCallbacks
import org.tallemex.repository.widget.WidgetCache
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class TrackingServiceSpecialInlinedInjectDefaultClosure7(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    /**
     * The lookup runs at call time, so constructing this object never needs Koin to be ready.
     */
    override fun invoke(): WidgetCache {
        return callbacks.getKoinScope().get<WidgetCache>(
            WidgetCache::class,
            qualifier,
            parameters
        )
    }
}
