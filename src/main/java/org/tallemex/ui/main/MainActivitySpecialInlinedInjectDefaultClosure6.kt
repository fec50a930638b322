/*
 * Resolves a MapLayerArrangementManager from the Koin scope of the given callbacks, forwarding the
 * optional qualifier and parameter supplier.
 */
package org.tallemex.ui.main

import android.content.ComponentCallbacks
import net.elvifen.mapwrapper.MapLayerArrangementManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivitySpecialInlinedInjectDefaultClosure6(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> MapLayerArrangementManager {
    /**
     * Each invocation performs a fresh scope lookup, and this class keeps no instance.
     */
    override fun invoke() = callbacks.getKoinScope().get<MapLayerArrangementManager>(qualifier, parameters)
}
