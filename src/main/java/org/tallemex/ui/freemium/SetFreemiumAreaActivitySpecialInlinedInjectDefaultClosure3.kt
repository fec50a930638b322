/*
 * Supplies a MapLayerArrangementManager on each call by resolving it from the Koin scope of the
 * given component callbacks; the qualifier and parameters, either of which may be null, pass
 * through unchanged.
 */
package org.tallemex.ui.freemium

import android.content.ComponentCallbacks
import net.elvifen.mapwrapper.MapLayerArrangementManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SetFreemiumAreaActivitySpecialInlinedInjectDefaultClosure3(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> MapLayerArrangementManager {
    override fun invoke(): MapLayerArrangementManager {
        return callbacks.getKoinScope().get(qualifier, parameters)
    }
}
