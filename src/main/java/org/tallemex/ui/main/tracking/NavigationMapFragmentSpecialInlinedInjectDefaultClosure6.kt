/*
 * Function0 that resolves a CurrentLocationLayer from the Koin scope of the given
 * ComponentCallbacks. It forwards the optional qualifier and parameters factory, and each invoke
 * performs the lookup again.
 */
package org.tallemex.ui.main.tracking

import android.content.ComponentCallbacks
import org.tallemex.mapbox.layer.CurrentLocationLayer
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NavigationMapFragmentSpecialInlinedInjectDefaultClosure6(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<CurrentLocationLayer> {
  override fun invoke(): CurrentLocationLayer =
      callbacks.getKoinScope().get(CurrentLocationLayer::class, qualifier, parameters)
}
