/*
 * Provider function that looks up a CurrentLocationLayer in the Koin scope of the given
 * ComponentCallbacks on each call. It forwards the nullable qualifier and parameter supplier, so
 * Koin decides which definition and arguments apply.
 */
package org.tallemex.ui.navigation

import android.content.ComponentCallbacks
import org.tallemex.mapbox.layer.CurrentLocationLayer
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RoutingFragmentSpecialInlinedInjectDefaultClosure4(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CurrentLocationLayer {

    override fun invoke(): CurrentLocationLayer {
        return callbacks.getKoinScope()
            .get(CurrentLocationLayer::class, qualifier, parameters)
    }
}
